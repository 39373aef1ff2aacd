/*
 * STAND-IN for the IriSecureID web service, which can't be had here: a small HTTPS SOAP 1.1 server on this
 * machine. It answers GET /IriSecureID/ (the client's connection check) and SOAP POSTs to
 * /IriSecureID/IriSecureIDService, reading requests and writing responses and fault details with the app's
 * own JiBX binding (com.evbefen.irisecureid.facade); ServiceOperations does the bookkeeping and matching.
 * Its certificate is a self-signed one for localhost in localhost.p12 beside this file (password below);
 * a client JVM trusts it by taking that file as javax.net.ssl.trustStore.
 *
 * Start (arguments optional, in this order; the defaults are below):
 *   mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.evbefen.stub.server.IriSecureIdServer
 *       -Dexec.arguments=customer1,admin,admin123,8443
 * (not -Dexec.args: that property would also replace the arguments of the build's aapt step)
 */
package com.evbefen.stub.server;

import com.evbefen.irisecureid.facade.Login;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.jibx.runtime.BindingDirectory;
import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.UnmarshallingContext;

public class IriSecureIdServer {
    public static final String DEFAULT_CUSTOMER_ID = "customer1";
    public static final String DEFAULT_USER_NAME = "admin";
    public static final String DEFAULT_PASSWORD = "admin123";
    public static final int DEFAULT_PORT = 8443;
    /** Key store and trust store of the stand-in, relative to the project directory. */
    public static final String KEYSTORE = "stubs/com/evbefen/stub/server/localhost.p12";
    public static final String KEYSTORE_PASSWORD = "irisecureid";

    private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

    private final ServiceOperations operations;
    private final IBindingFactory factory;
    private final HttpsServer server;

    /** Starts the server on localhost; port 0 takes a free port. */
    public IriSecureIdServer(String customerId, String userName, String password, int port) throws Exception {
        operations = new ServiceOperations(customerId, userName, password);
        factory = BindingDirectory.getFactory(Login.class);
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keyStore.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, KEYSTORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/IriSecureID/", this::handle);
        server.start();
    }

    /** host:port, as the app's connection settings take it. */
    public String getAddress() {
        return "localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) {
        try (exchange) {
            int status = 200;
            String body = "IriSecureID";
            if ("POST".equals(exchange.getRequestMethod())) {
                StringWriter out = new StringWriter();
                status = soap(exchange.getRequestBody(), out);
                body = out.toString();
                exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Reads the request in the SOAP body, calls its operation and writes the response or the fault. */
    private int soap(InputStream in, StringWriter out) throws Exception {
        out.write("<SOAP:Envelope xmlns:SOAP=\"" + SOAP_NS + "\"><SOAP:Body>");
        int status = 200;
        try {
            UnmarshallingContext reader = (UnmarshallingContext) factory.createUnmarshallingContext();
            reader.setDocument(in, "UTF-8");
            reader.parsePastStartTag(SOAP_NS, "Envelope");
            if (reader.isAt(SOAP_NS, "Header"))
                reader.skipElement();
            reader.parsePastStartTag(SOAP_NS, "Body");
            marshal(operations.call(reader.unmarshalElement()), out);
        } catch (Exception e) {
            // a fault without detail has the client's "IsiErrorCode: n. text" form: 3 invalid parameter, 2 unknown error
            status = 500;
            Object detail = e instanceof ServiceOperations.Fault ? ((ServiceOperations.Fault) e).detail : null;
            String text = detail != null || e.getMessage() != null && e.getMessage().startsWith("IsiErrorCode") ? e.getMessage()
                : "IsiErrorCode: " + (e instanceof JiBXException ? "3. Invalid request: " : "2. Unknown error: ") + e;
            out.write("<SOAP:Fault><faultcode>SOAP:" + (e instanceof JiBXException ? "Client" : "Server")
                + "</faultcode><faultstring>" + text.replace("&", "&amp;").replace("<", "&lt;") + "</faultstring>");
            if (detail != null) {
                out.write("<detail>");
                marshal(detail, out);
                out.write("</detail>");
            }
            out.write("</SOAP:Fault>");
        }
        out.write("</SOAP:Body></SOAP:Envelope>");
        return status;
    }

    private void marshal(Object value, StringWriter out) throws Exception {
        IMarshallingContext writer = factory.createMarshallingContext();
        writer.setOutput(out);
        ((IMarshallable) value).marshal(writer);
        writer.getXmlWriter().flush();
    }

    /** Arguments: customer id, administrator's user name, password, port; defaults customer1 admin admin123 8443. */
    public static void main(String[] args) throws Exception {
        IriSecureIdServer server = new IriSecureIdServer(args.length > 0 ? args[0] : DEFAULT_CUSTOMER_ID,
            args.length > 1 ? args[1] : DEFAULT_USER_NAME, args.length > 2 ? args[2] : DEFAULT_PASSWORD,
            args.length > 3 ? Integer.parseInt(args[3]) : DEFAULT_PORT);
        System.out.println("IriSecureID stand-in at https://" + server.getAddress() + "/IriSecureID/IriSecureIDService");
        Thread.currentThread().join();
    }
}
