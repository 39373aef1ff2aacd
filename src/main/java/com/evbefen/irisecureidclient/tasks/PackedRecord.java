/*
 * Holds five string fields, each starting as an empty string, and converts them to and from bytes
 * in which the fields are joined by a separator. toBytes writes the fields in order with the
 * separator after each one, encoded as UTF-8. fromBytes splits the text and assigns the pieces to
 * the fields in the same order.
 */
package com.evbefen.irisecureidclient.tasks;

import java.io.UnsupportedEncodingException;

// Five string fields joined by a separator
public class PackedRecord {
    
    /**
     * String.split reads this as a regular expression, but it has no special characters, so it
     * matches literally. A field value that contains the separator is split into extra fields when
     * read back.
     */
    private static String separator = ";;;";
    
    private String first = "";
    private String second = "";
    private String third = "";
    private String fourth = "";
    private String fifth = "";

    public PackedRecord() {
        
    }
    
    public static PackedRecord fromBytes(byte[] input) {
        PackedRecord record = new PackedRecord();
        // Null input yields a record whose fields are all empty strings.
        if (input != null) {
            String str = new String(input);
            // split drops trailing empty pieces, so every field after the last non-empty piece
            // keeps its empty default, and pieces after the fifth are ignored. For example,
            // "a;;;;;;c" gives first "a", second "", third "c", and fourth and fifth "".
            String elems[] = str.split(separator);
            if (elems != null) {
                for (int i = 0; i < elems.length; ++i) {
                    if (i == 0) {
                        record.setFirst(elems[0]);
                    }
                    if (i == 1) {
                        record.setSecond(elems[1]);
                    }
                    if (i == 2) {
                        record.setThird(elems[2]);
                    }
                    if (i == 3) {
                        record.setFourth(elems[3]);
                    }
                    if (i == 4) {
                        record.setFifth(elems[4]);
                    }
                }
            }
        }
        return record;
    }
    
    public static byte[] toBytes(PackedRecord record) {
        byte[] result = null;
        if (record != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(record.getFirst());
            builder.append(separator);
            builder.append(record.getSecond());
            builder.append(separator);
            builder.append(record.getThird());
            builder.append(separator);
            builder.append(record.getFourth());
            builder.append(separator);
            builder.append(record.getFifth());
            // The separator also follows the last field. Fields "a", "b" and three empty ones give
            // "a;;;b" followed by twelve semicolons, which fromBytes splits back to "a" and "b",
            // leaving the rest empty.
            builder.append(separator);
            String str = builder.toString();
            try {
                result = str.getBytes("UTF-8");
            } catch (UnsupportedEncodingException ex) {
                // On an encoding failure the stack trace is printed and null is returned, the same
                // result as for a null record.
                ex.printStackTrace();
            }
        }
        return result;
    }
    
    public String getFirst() {
        return first;
    }

    public void setFirst(String value) {
        this.first = value;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public String getFourth() {
        return fourth;
    }

    public void setFourth(String fourth) {
        this.fourth = fourth;
    }

    public String getFifth() {
        return fifth;
    }

    public void setFifth(String fifth) {
        this.fifth = fifth;
    }
    
}
