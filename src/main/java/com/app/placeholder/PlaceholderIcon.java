/*
 * Supplies a Drawable built from a fixed 1950-byte array written out in the source. The public
 * getPlaceholder is the only entry point: it calls createPngBytes, which allocates the array,
 * fills chosen indices in ascending order with literal values and returns it. getPlaceholder
 * passes that array straight to the inherited decode and returns whatever Drawable comes back. The
 * class has no fields, so no state is shared between calls and no call order is needed; every call
 * rebuilds the array from scratch.
 */
package com.app.placeholder;

import android.graphics.drawable.Drawable;

/**
 * Adds no instance members of its own; it relies on the static decode inherited from
 * DrawableDecoder, and both of its methods are static, so it is used without creating an instance.
 */
public class PlaceholderIcon extends DrawableDecoder
{
  /**
   * Takes no input and has no branches. The result is entirely determined by the fixed array below
   * and by decode, so every call passes decode identical contents.
   */
  public static Drawable getPlaceholder()
  {
    // The array is built here, not cached, so each call allocates and fills 1950 bytes again
    // before decode runs. Because the array is created fresh inside this expression and not kept
    // anywhere in this class, nothing here can see or change it after decode receives it.
    return decode(createPngBytes());
  }
  
  // Raw bytes of the embedded PNG image; unset indices stay zero.
  private static byte[] createPngBytes()
  {
    // The length 1950 is tied to the highest index written below, 1949, which is exactly length
    // minus one. If this size is lowered, the final assignments throw
    // ArrayIndexOutOfBoundsException at run time. If it is raised, the extra slots stay zero and
    // are passed to decode as part of the data. Java zero-fills a new byte array, which is what
    // the gaps in the assignments below rely on.
    byte[] arrayOfByte = new byte[1950];
    // Java bytes are signed, so a negative literal stands for a byte value above 127; the stored
    // bit pattern equals the literal plus 256. Each literal must lie between -128 and 127.
    // Constants in that range narrow to byte without a cast, while a literal of 128 or more fails
    // to compile here.
    arrayOfByte[0] = -119;
    arrayOfByte[1] = 80;
    arrayOfByte[2] = 78;
    arrayOfByte[3] = 71;
    
    // The assignments run in ascending index order and each index is written once, so their
    // relative order does not change the result. If an index were written twice, the later value
    // would win.
    arrayOfByte[4] = 13;
    arrayOfByte[5] = 10;
    arrayOfByte[6] = 26;
    arrayOfByte[7] = 10;
    
    // Indices 8, 9 and 10 are skipped, so they keep the zero from allocation. To give any of them
    // a non-zero value, an explicit assignment must be added; removing an assignment anywhere
    // below has the same effect as setting that byte to 0.
    arrayOfByte[11] = 13;
    
    arrayOfByte[12] = 73;
    arrayOfByte[13] = 72;
    arrayOfByte[14] = 68;
    arrayOfByte[15] = 82;
    
    // Indices 16 to 18 are left at zero, as are 20 to 22 before index 23.
    arrayOfByte[19] = 32;
    
    arrayOfByte[23] = 32;
    
    // Indices 26 to 28 stay zero between this group and index 29.
    arrayOfByte[24] = 8;
    arrayOfByte[25] = 6;
    
    arrayOfByte[29] = 115;
    arrayOfByte[30] = 122;
    
    arrayOfByte[31] = 122;
    arrayOfByte[32] = -12;
    
    // Indices 33 to 35 are left unassigned, so they hold 0 when the array is returned.
    arrayOfByte[36] = 4;
    
    // Indices 49 and 50 are skipped next and stay zero; the next write is index 51.
    arrayOfByte[37] = 115;
    
    arrayOfByte[38] = 66;
    arrayOfByte[39] = 73;
    arrayOfByte[40] = 84;
    arrayOfByte[41] = 8;
    
    arrayOfByte[42] = 8;
    arrayOfByte[43] = 8;
    
    arrayOfByte[44] = 8;
    arrayOfByte[45] = 124;
    
    arrayOfByte[46] = 8;
    arrayOfByte[47] = 100;
    
    // Worked example of the signed encoding: -120 is stored with the bit pattern of 136, because
    // -120 + 256 = 136.
    arrayOfByte[48] = -120;
    
    arrayOfByte[51] = 7;
    
    // From index 52 the writes run contiguously in pairs, with no further gaps until index 672.
    arrayOfByte[52] = 85;
    arrayOfByte[53] = 73;
    
    arrayOfByte[54] = 68;
    arrayOfByte[55] = 65;
    arrayOfByte[56] = 84;
    arrayOfByte[57] = 88;
    
    arrayOfByte[58] = -123;
    arrayOfByte[59] = -19;
    
    arrayOfByte[60] = -105;
    arrayOfByte[61] = 107;
    
    arrayOfByte[62] = -116;
    arrayOfByte[63] = 93;
    
    arrayOfByte[64] = 85;
    arrayOfByte[65] = 21;
    
    arrayOfByte[66] = -57;
    arrayOfByte[67] = 127;
    
    arrayOfByte[68] = -5;
    arrayOfByte[69] = 113;
    
    arrayOfByte[70] = -50;
    arrayOfByte[71] = 61;
    
    arrayOfByte[72] = 119;
    arrayOfByte[73] = -18;
    
    arrayOfByte[74] = -36;
    arrayOfByte[75] = -71;
    
    arrayOfByte[76] = -19;
    arrayOfByte[77] = -52;
    
    arrayOfByte[78] = -48;
    arrayOfByte[79] = -46;
    
    arrayOfByte[80] = -42;
    arrayOfByte[81] = 22;
    
    arrayOfByte[82] = 90;
    arrayOfByte[83] = -76;
    
    arrayOfByte[84] = 84;
    arrayOfByte[85] = 10;
    
    arrayOfByte[86] = -123;
    arrayOfByte[87] = 104;
    
    arrayOfByte[88] = 27;
    arrayOfByte[89] = 20;
    
    arrayOfByte[90] = 48;
    arrayOfByte[91] = 106;
    
    arrayOfByte[92] = 98;
    arrayOfByte[93] = 66;
    
    arrayOfByte[94] = 68;
    arrayOfByte[95] = -3;
    
    arrayOfByte[96] = 98;
    arrayOfByte[97] = 124;
    
    arrayOfByte[98] = -93;
    arrayOfByte[99] = 49;
    
    arrayOfByte[100] = -111;
    arrayOfByte[101] = -48;
    
    arrayOfByte[102] = -104;
    arrayOfByte[103] = 8;
    
    arrayOfByte[104] = 81;
    arrayOfByte[105] = -93;
    
    arrayOfByte[106] = 64;
    arrayOfByte[107] = 12;
    
    arrayOfByte[108] = 49;
    arrayOfByte[109] = -108;
    
    arrayOfByte[110] = -104;
    arrayOfByte[111] = 32;
    
    arrayOfByte[112] = 26;
    arrayOfByte[113] = 98;
    
    arrayOfByte[114] = -48;
    // -1 is the largest unsigned byte value: -1 + 256 = 255. 127 at the next index is the largest
    // value a positive literal may have without a cast.
    arrayOfByte[115] = 16;
    
    arrayOfByte[116] = 4;
    arrayOfByte[117] = 31;
    
    arrayOfByte[118] = 16;
    arrayOfByte[119] = 107;
    
    arrayOfByte[120] = -94;
    arrayOfByte[121] = 17;
    
    arrayOfByte[122] = 99;
    arrayOfByte[123] = 19;
    
    arrayOfByte[124] = -87;
    arrayOfByte[125] = 17;
    
    arrayOfByte[126] = -107;
    arrayOfByte[127] = -102;
    
    arrayOfByte[128] = -58;
    arrayOfByte[129] = 64;
    
    arrayOfByte[130] = -84;
    arrayOfByte[131] = 81;
    
    arrayOfByte[132] = 1;
    arrayOfByte[133] = 73;
    
    arrayOfByte[134] = 41;
    arrayOfByte[135] = 96;
    
    arrayOfByte[136] = -63;
    arrayOfByte[137] = -74;
    
    arrayOfByte[138] = 83;
    arrayOfByte[139] = 90;
    
    arrayOfByte[140] = 106;
    arrayOfByte[141] = 123;
    
    arrayOfByte[142] = -25;
    arrayOfByte[143] = 125;
    
    arrayOfByte[144] = 95;
    arrayOfByte[145] = -25;
    
    arrayOfByte[146] = -20;
    arrayOfByte[147] = -67;
    
    arrayOfByte[148] = -41;
    arrayOfByte[149] = -34;
    
    arrayOfByte[150] = 126;
    arrayOfByte[151] = 24;
    
    arrayOfByte[152] = 68;
    arrayOfByte[153] = 104;
    
    arrayOfByte[154] = -121;
    arrayOfByte[155] = 87;
    
    arrayOfByte[156] = 52;
    arrayOfByte[157] = -15;
    
    arrayOfByte[158] = 11;
    arrayOfByte[159] = -21;
    
    arrayOfByte[160] = -5;
    arrayOfByte[161] = -2;
    
    arrayOfByte[162] = -1;
    arrayOfByte[163] = 127;
    
    arrayOfByte[164] = 89;
    arrayOfByte[165] = 107;
    
    arrayOfByte[166] = -81;
    arrayOfByte[167] = -75;
    
    arrayOfByte[168] = -41;
    arrayOfByte[169] = -122;
    
    arrayOfByte[170] = -41;
    arrayOfByte[171] = -29;
    
    arrayOfByte[172] = -1;
    arrayOfByte[173] = 28;
    
    arrayOfByte[174] = -22;
    arrayOfByte[175] = -75;
    
    arrayOfByte[176] = 30;
    arrayOfByte[177] = -8;
    
    arrayOfByte[178] = -46;
    arrayOfByte[179] = 45;
    
    arrayOfByte[180] = -69;
    arrayOfByte[181] = 55;
    
    arrayOfByte[182] = -76;
    arrayOfByte[183] = -58;
    
    arrayOfByte[184] = -58;
    arrayOfByte[185] = 47;
    
    arrayOfByte[186] = 90;
    arrayOfByte[187] = -38;
    
    arrayOfByte[188] = 26;
    arrayOfByte[189] = -34;
    
    arrayOfByte[190] = -44;
    arrayOfByte[191] = 106;
    
    arrayOfByte[192] = -44;
    arrayOfByte[193] = -49;
    
    arrayOfByte[194] = -52;
    arrayOfByte[195] = -84;
    
    arrayOfByte[196] = 29;
    arrayOfByte[197] = -10;
    
    arrayOfByte[198] = 73;
    arrayOfByte[199] = -75;
    
    arrayOfByte[200] = -113;
    arrayOfByte[201] = 78;
    
    arrayOfByte[202] = -75;
    arrayOfByte[203] = -97;
    
    arrayOfByte[204] = -38;
    arrayOfByte[205] = -73;
    
    arrayOfByte[206] = -9;
    arrayOfByte[207] = -31;
    
    arrayOfByte[208] = -121;
    arrayOfByte[209] = 79;
    
    arrayOfByte[210] = 76;
    arrayOfByte[211] = 30;
    
    arrayOfByte[212] = -3;
    arrayOfByte[213] = -29;
    
    arrayOfByte[214] = -17;
    arrayOfByte[215] = -18;
    
    arrayOfByte[216] = -72;
    arrayOfByte[217] = -26;
    
    arrayOfByte[218] = -60;
    arrayOfByte[219] = -1;
    
    arrayOfByte[220] = 20;
    arrayOfByte[221] = 96;
    
    arrayOfByte[222] = -21;
    arrayOfByte[223] = 117;
    
    arrayOfByte[224] = -9;
    arrayOfByte[225] = -76;
    
    arrayOfByte[226] = -50;
    arrayOfByte[227] = -35;
    
    arrayOfByte[228] = 124;
    arrayOfByte[229] = -34;
    
    arrayOfByte[230] = -123;
    arrayOfByte[231] = 35;
    
    arrayOfByte[232] = -11;
    arrayOfByte[233] = -42;
    
    arrayOfByte[234] = -107;
    arrayOfByte[235] = -90;
    
    arrayOfByte[236] = -34;
    arrayOfByte[237] = -68;
    
    arrayOfByte[238] = -76;
    arrayOfByte[239] = 54;
    
    arrayOfByte[240] = 60;
    arrayOfByte[241] = -44;
    
    arrayOfByte[242] = 28;
    arrayOfByte[243] = -82;
    
    arrayOfByte[244] = -125;
    arrayOfByte[245] = -118;
    
    arrayOfByte[246] = 17;
    arrayOfByte[247] = 31;
    
    arrayOfByte[248] = 60;
    arrayOfByte[249] = 81;
    
    arrayOfByte[250] = 27;
    arrayOfByte[251] = -94;
    
    arrayOfByte[252] = 49;
    arrayOfByte[253] = -28;
    
    arrayOfByte[254] = -71;
    arrayOfByte[255] = -26;
    
    arrayOfByte[256] = -32;
    arrayOfByte[257] = -45;
    
    arrayOfByte[258] = -5;
    arrayOfByte[259] = 15;
    
    arrayOfByte[260] = -97;
    arrayOfByte[261] = -104;
    
    arrayOfByte[262] = 56;
    arrayOfByte[263] = -76;
    
    arrayOfByte[264] = 99;
    arrayOfByte[265] = -14;
    
    arrayOfByte[266] = -97;
    arrayOfByte[267] = -19;
    
    arrayOfByte[268] = 59;
    arrayOfByte[269] = -2;
    
    arrayOfByte[270] = 124;
    arrayOfByte[271] = -33;
    
    arrayOfByte[272] = 3;
    arrayOfByte[273] = 7;
    
    arrayOfByte[274] = 30;
    arrayOfByte[275] = 122;
    
    arrayOfByte[276] = -24;
    arrayOfByte[277] = 123;
    
    arrayOfByte[278] = -2;
    arrayOfByte[279] = -65;
    
    arrayOfByte[280] = 2;
    arrayOfByte[281] = -72;
    
    arrayOfByte[282] = -31;
    arrayOfByte[283] = -42;
    
    arrayOfByte[284] = 93;
    arrayOfByte[285] = -101;
    
    arrayOfByte[286] = -50;
    arrayOfByte[287] = 62;
    
    arrayOfByte[288] = -9;
    arrayOfByte[289] = -4;
    
    arrayOfByte[290] = -101;
    arrayOfByte[291] = -118;
    
    arrayOfByte[292] = -31;
    arrayOfByte[293] = -31;
    
    arrayOfByte[294] = 75;
    arrayOfByte[295] = -90;
    
    arrayOfByte[296] = 103;
    arrayOfByte[297] = -54;
    
    arrayOfByte[298] = 86;
    arrayOfByte[299] = -93;
    
    arrayOfByte[300] = 57;
    arrayOfByte[301] = 66;
    
    arrayOfByte[302] = 68;
    arrayOfByte[303] = -48;
    
    arrayOfByte[304] = -87;
    arrayOfByte[305] = -92;
    
    arrayOfByte[306] = 102;
    arrayOfByte[307] = 61;
    
    arrayOfByte[308] = 89;
    arrayOfByte[309] = -95;
    
    arrayOfByte[310] = 32;
    arrayOfByte[311] = -53;
    
    arrayOfByte[312] = -23;
    arrayOfByte[313] = 7;
    
    arrayOfByte[314] = 77;
    arrayOfByte[315] = -120;
    
    arrayOfByte[316] = -122;
    arrayOfByte[317] = 122;
    
    arrayOfByte[318] = 102;
    arrayOfByte[319] = 81;
    
    arrayOfByte[320] = 85;
    arrayOfByte[321] = -92;
    
    arrayOfByte[322] = 51;
    arrayOfByte[323] = 57;
    
    arrayOfByte[324] = 125;
    arrayOfByte[325] = -28;
    
    arrayOfByte[326] = -15;
    arrayOfByte[327] = 71;
    
    arrayOfByte[328] = 30;
    arrayOfByte[329] = -71;
    
    arrayOfByte[330] = -5;
    arrayOfByte[331] = -24;
    
    arrayOfByte[332] = -44;
    arrayOfByte[333] = -34;
    
    arrayOfByte[334] = 111;
    arrayOfByte[335] = -4;
    
    arrayOfByte[336] = -8;
    arrayOfByte[337] = -106;
    
    arrayOfByte[338] = 107;
    arrayOfByte[339] = 122;
    
    arrayOfByte[340] = -81;
    arrayOfByte[341] = 25;
    
    arrayOfByte[342] = -32;
    arrayOfByte[343] = 93;
    
    arrayOfByte[344] = -37;
    arrayOfByte[345] = 118;
    
    arrayOfByte[346] = -37;
    arrayOfByte[347] = 119;
    
    arrayOfByte[348] = -97;
    arrayOfByte[349] = 54;
    
    arrayOfByte[350] = -14;
    arrayOfByte[351] = -34;
    
    arrayOfByte[352] = -75;
    arrayOfByte[353] = 111;
    
    arrayOfByte[354] = 92;
    arrayOfByte[355] = -9;
    
    arrayOfByte[356] = 117;
    arrayOfByte[357] = 79;
    
    arrayOfByte[358] = -38;
    arrayOfByte[359] = -24;
    
    arrayOfByte[360] = 66;
    arrayOfByte[361] = 100;
    
    arrayOfByte[362] = -59;
    arrayOfByte[363] = -118;
    
    arrayOfByte[364] = 22;
    arrayOfByte[365] = -99;
    
    arrayOfByte[366] = 14;
    arrayOfByte[367] = 100;
    
    arrayOfByte[368] = -38;
    arrayOfByte[369] = 51;
    
    arrayOfByte[370] = -108;
    arrayOfByte[371] = 7;
    
    arrayOfByte[372] = 114;
    arrayOfByte[373] = 91;
    
    arrayOfByte[374] = -30;
    arrayOfByte[375] = 99;
    
    arrayOfByte[376] = -97;
    arrayOfByte[377] = -127;
    
    arrayOfByte[378] = 15;
    arrayOfByte[379] = -88;
    
    arrayOfByte[380] = 98;
    arrayOfByte[381] = 9;
    
    arrayOfByte[382] = 125;
    arrayOfByte[383] = -105;
    
    arrayOfByte[384] = 81;
    arrayOfByte[385] = 100;
    
    arrayOfByte[386] = 67;
    arrayOfByte[387] = 52;
    
    arrayOfByte[388] = 107;
    arrayOfByte[389] = 6;
    
    arrayOfByte[390] = -100;
    arrayOfByte[391] = -62;
    
    arrayOfByte[392] = -11;
    arrayOfByte[393] = 43;
    
    arrayOfByte[394] = 118;
    arrayOfByte[395] = -35;
    
    arrayOfByte[396] = -1;
    arrayOfByte[397] = -101;
    
    arrayOfByte[398] = -97;
    arrayOfByte[399] = 29;
    
    arrayOfByte[400] = -97;
    arrayOfByte[401] = 122;
    
    arrayOfByte[402] = -26;
    arrayOfByte[403] = 43;
    
    arrayOfByte[404] = 63;
    arrayOfByte[405] = -65;
    
    arrayOfByte[406] = -19;
    arrayOfByte[407] = -22;
    
    arrayOfByte[408] = -125;
    arrayOfByte[409] = -117;
    
    arrayOfByte[410] = -7;
    arrayOfByte[411] = -104;
    
    arrayOfByte[412] = -105;
    arrayOfByte[413] = 2;
    
    arrayOfByte[414] = -8;
    arrayOfByte[415] = -20;
    
    arrayOfByte[416] = 39;
    arrayOfByte[417] = -81;
    
    arrayOfByte[418] = 121;
    arrayOfByte[419] = -33;
    
    arrayOfByte[420] = -14;
    arrayOfByte[421] = -107;
    
    arrayOfByte[422] = 107;
    arrayOfByte[423] = -66;
    
    arrayOfByte[424] = 45;
    arrayOfByte[425] = -58;
    
    arrayOfByte[426] = -84;
    arrayOfByte[427] = 87;
    
    arrayOfByte[428] = -103;
    arrayOfByte[429] = 69;
    
    arrayOfByte[430] = -37;
    arrayOfByte[431] = -116;
    
    arrayOfByte[432] = 78;
    arrayOfByte[433] = -33;
    
    arrayOfByte[434] = -93;
    arrayOfByte[435] = 17;
    
    arrayOfByte[436] = 66;
    arrayOfByte[437] = 111;
    
    arrayOfByte[438] = -122;
    arrayOfByte[439] = -43;
    
    arrayOfByte[440] = -89;
    arrayOfByte[441] = 55;
    
    arrayOfByte[442] = -40;
    arrayOfByte[443] = -8;
    
    arrayOfByte[444] = -90;
    arrayOfByte[445] = 22;
    
    arrayOfByte[446] = -85;
    arrayOfByte[447] = 79;
    
    arrayOfByte[448] = 31;
    arrayOfByte[449] = -63;
    
    arrayOfByte[450] = 59;
    arrayOfByte[451] = 71;
    
    arrayOfByte[452] = -73;
    arrayOfByte[453] = 63;
    
    arrayOfByte[454] = 64;
    arrayOfByte[455] = -85;
    
    arrayOfByte[456] = -116;
    arrayOfByte[457] = 36;
    
    arrayOfByte[458] = 22;
    arrayOfByte[459] = -87;
    
    arrayOfByte[460] = 52;
    arrayOfByte[461] = 70;
    
    arrayOfByte[462] = 20;
    arrayOfByte[463] = -54;
    
    arrayOfByte[464] = 90;
    arrayOfByte[465] = -42;
    
    arrayOfByte[466] = -97;
    arrayOfByte[467] = -77;
    
    arrayOfByte[468] = 110;
    arrayOfByte[469] = -61;
    
    arrayOfByte[470] = 100;
    arrayOfByte[471] = 123;
    
    arrayOfByte[472] = 106;
    arrayOfByte[473] = 99;
    
    arrayOfByte[474] = -29;
    arrayOfByte[475] = -76;
    
    arrayOfByte[476] = -75;
    arrayOfByte[477] = -9;
    
    arrayOfByte[478] = 31;
    arrayOfByte[479] = 124;
    
    arrayOfByte[480] = -20;
    arrayOfByte[481] = -127;
    
    arrayOfByte[482] = 83;
    arrayOfByte[483] = 50;
    
    arrayOfByte[484] = -79;
    arrayOfByte[485] = 40;
    
    arrayOfByte[486] = -64;
    arrayOfByte[487] = 13;
    
    arrayOfByte[488] = -73;
    arrayOfByte[489] = -18;
    
    arrayOfByte[490] = -38;
    arrayOfByte[491] = 52;
    
    arrayOfByte[492] = -70;
    arrayOfByte[493] = 108;
    
    arrayOfByte[494] = -43;
    arrayOfByte[495] = 119;
    
    arrayOfByte[496] = 85;
    arrayOfByte[497] = -83;
    
    arrayOfByte[498] = 88;
    arrayOfByte[499] = 47;
    
    arrayOfByte[500] = 36;
    arrayOfByte[501] = 98;
    
    arrayOfByte[502] = 10;
    arrayOfByte[503] = -92;
    
    arrayOfByte[504] = 20;
    arrayOfByte[505] = 81;
    
    arrayOfByte[506] = 74;
    arrayOfByte[507] = 80;
    
    arrayOfByte[508] = -47;
    arrayOfByte[509] = -77;
    
    arrayOfByte[510] = 116;
    arrayOfByte[511] = -72;
    
    arrayOfByte[512] = -58;
    arrayOfByte[513] = -7;
    
    arrayOfByte[514] = 111;
    arrayOfByte[515] = 30;
    
    arrayOfByte[516] = -95;
    arrayOfByte[517] = -80;
    
    arrayOfByte[518] = -118;
    arrayOfByte[519] = 76;
    
    arrayOfByte[520] = 43;
    arrayOfByte[521] = 78;
    
    arrayOfByte[522] = 27;
    arrayOfByte[523] = 111;
    
    arrayOfByte[524] = 50;
    arrayOfByte[525] = 49;
    
    arrayOfByte[526] = 49;
    arrayOfByte[527] = 73;
    
    arrayOfByte[528] = 74;
    arrayOfByte[529] = 22;
    
    arrayOfByte[530] = -125;
    arrayOfByte[531] = -59;
    
    arrayOfByte[532] = 38;
    arrayOfByte[533] = -117;
    
    arrayOfByte[534] = 74;
    arrayOfByte[535] = -118;
    
    arrayOfByte[536] = 50;
    arrayOfByte[537] = 38;
    
    arrayOfByte[538] = 76;
    arrayOfByte[539] = 97;
    
    arrayOfByte[540] = -12;
    arrayOfByte[541] = -8;
    
    arrayOfByte[542] = -24;
    arrayOfByte[543] = -78;
    
    arrayOfByte[544] = -77;
    arrayOfByte[545] = -70;
    
    arrayOfByte[546] = 115;
    arrayOfByte[547] = -13;
    
    arrayOfByte[548] = 43;
    arrayOfByte[549] = -106;
    
    arrayOfByte[550] = 44;
    arrayOfByte[551] = -33;
    
    arrayOfByte[552] = -14;
    arrayOfByte[553] = -5;
    
    arrayOfByte[554] = 3;
    arrayOfByte[555] = -113;
    
    arrayOfByte[556] = -17;
    arrayOfByte[557] = -86;
    
    arrayOfByte[558] = 94;
    arrayOfByte[559] = -24;
    
    arrayOfByte[560] = -91;
    arrayOfByte[561] = 79;
    
    arrayOfByte[562] = 54;
    arrayOfByte[563] = -65;
    
    arrayOfByte[564] = -18;
    arrayOfByte[565] = -26;
    
    arrayOfByte[566] = 123;
    arrayOfByte[567] = 90;
    
    arrayOfByte[568] = -83;
    arrayOfByte[569] = -15;
    
    arrayOfByte[570] = 21;
    arrayOfByte[571] = 55;
    
    arrayOfByte[572] = 101;
    arrayOfByte[573] = -59;
    
    arrayOfByte[574] = -48;
    arrayOfByte[575] = 70;
    
    arrayOfByte[576] = 47;
    arrayOfByte[577] = -127;
    
    arrayOfByte[578] = 32;
    arrayOfByte[579] = 30;
    
    arrayOfByte[580] = -111;
    arrayOfByte[581] = -128;
    
    arrayOfByte[582] = -124;
    arrayOfByte[583] = -118;
    
    arrayOfByte[584] = 20;
    arrayOfByte[585] = 2;
    
    arrayOfByte[586] = -47;
    arrayOfByte[587] = 59;
    
    arrayOfByte[588] = -100;
    arrayOfByte[589] = 115;
    
    arrayOfByte[590] = 12;
    arrayOfByte[591] = 42;
    
    arrayOfByte[592] = -48;
    arrayOfByte[593] = 122;
    
    arrayOfByte[594] = 65;
    arrayOfByte[595] = 32;
    
    arrayOfByte[596] = -108;
    arrayOfByte[597] = 16;
    
    arrayOfByte[598] = -125;
    arrayOfByte[599] = 33;
    
    arrayOfByte[600] = 121;
    arrayOfByte[601] = 77;
    
    arrayOfByte[602] = 10;
    arrayOfByte[603] = -111;
    
    arrayOfByte[604] = 24;
    arrayOfByte[605] = 43;
    
    arrayOfByte[606] = 98;
    arrayOfByte[607] = -84;
    
    arrayOfByte[608] = -48;
    arrayOfByte[609] = 54;
    
    arrayOfByte[610] = 50;
    arrayOfByte[611] = -33;
    
    arrayOfByte[612] = 45;
    arrayOfByte[613] = 41;
    
    arrayOfByte[614] = 26;
    arrayOfByte[615] = 77;
    
    arrayOfByte[616] = -74;
    arrayOfByte[617] = 108;
    
    arrayOfByte[618] = -71;
    arrayOfByte[619] = -8;
    
    arrayOfByte[620] = -125;
    arrayOfByte[621] = -29;
    
    arrayOfByte[622] = -93;
    arrayOfByte[623] = -11;
    
    arrayOfByte[624] = -113;
    arrayOfByte[625] = -98;
    
    arrayOfByte[626] = -20;
    arrayOfByte[627] = 119;
    
    arrayOfByte[628] = 10;
    arrayOfByte[629] = -64;
    
    arrayOfByte[630] = -16;
    arrayOfByte[631] = -46;
    
    arrayOfByte[632] = 53;
    arrayOfByte[633] = 23;
    
    arrayOfByte[634] = -42;
    arrayOfByte[635] = 27;
    
    arrayOfByte[636] = 99;
    arrayOfByte[637] = -105;
    
    arrayOfByte[638] = -52;
    arrayOfByte[639] = -9;
    
    arrayOfByte[640] = 29;
    arrayOfByte[641] = 62;
    
    arrayOfByte[642] = 64;
    arrayOfByte[643] = -118;
    
    arrayOfByte[644] = -112;
    arrayOfByte[645] = 98;
    
    arrayOfByte[646] = 68;
    arrayOfByte[647] = 75;
    
    arrayOfByte[648] = -62;
    arrayOfByte[649] = 4;
    
    arrayOfByte[650] = 32;
    arrayOfByte[651] = 101;
    
    arrayOfByte[652] = 116;
    arrayOfByte[653] = 2;
    
    arrayOfByte[654] = 60;
    arrayOfByte[655] = 113;
    
    arrayOfByte[656] = -96;
    arrayOfByte[657] = 71;
    
    arrayOfByte[658] = 123;
    arrayOfByte[659] = 70;
    
    arrayOfByte[660] = -104;
    arrayOfByte[661] = -98;
    
    arrayOfByte[662] = 11;
    arrayOfByte[663] = -20;
    
    arrayOfByte[664] = 123;
    arrayOfByte[665] = 114;
    
    arrayOfByte[666] = 30;
    arrayOfByte[667] = -25;
    
    arrayOfByte[668] = 11;
    arrayOfByte[669] = 124;
    
    arrayOfByte[670] = -80;
    arrayOfByte[671] = -72;
    
    // Index 672 is not assigned, so it stays 0 between 671 and 673. A zero byte here comes only
    // from that default, not from a literal.
    arrayOfByte[673] = 78;
    
    arrayOfByte[674] = 4;
    arrayOfByte[675] = 39;
    
    arrayOfByte[676] = 14;
    arrayOfByte[677] = 116;
    
    arrayOfByte[678] = -123;
    arrayOfByte[679] = -105;
    
    arrayOfByte[680] = 62;
    arrayOfByte[681] = 33;
    
    arrayOfByte[682] = 8;
    arrayOfByte[683] = -89;
    
    arrayOfByte[684] = 47;
    arrayOfByte[685] = 95;
    
    arrayOfByte[686] = 89;
    arrayOfByte[687] = 31;
    
    arrayOfByte[688] = 93;
    arrayOfByte[689] = -78;
    
    arrayOfByte[690] = -6;
    arrayOfByte[691] = -86;
    
    arrayOfByte[692] = 15;
    arrayOfByte[693] = 108;
    
    arrayOfByte[694] = -67;
    arrayOfByte[695] = 115;
    
    arrayOfByte[696] = -24;
    arrayOfByte[697] = -123;
    
    arrayOfByte[698] = 126;
    arrayOfByte[699] = -10;
    
    arrayOfByte[700] = 100;
    arrayOfByte[701] = -128;
    
    arrayOfByte[702] = -52;
    arrayOfByte[703] = 54;
    
    arrayOfByte[704] = -81;
    arrayOfByte[705] = -108;
    
    arrayOfByte[706] = -104;
    arrayOfByte[707] = -75;
    
    arrayOfByte[708] = -86;
    arrayOfByte[709] = -86;
    
    arrayOfByte[710] = -92;
    arrayOfByte[711] = -56;
    
    arrayOfByte[712] = 52;
    arrayOfByte[713] = -124;
    
    // Index 714 is skipped the same way and holds 0.
    arrayOfByte[715] = 68;
    
    arrayOfByte[716] = 64;
    arrayOfByte[717] = 65;
    
    arrayOfByte[718] = -124;
    arrayOfByte[719] = 96;
    
    arrayOfByte[720] = 52;
    arrayOfByte[721] = -91;
    
    arrayOfByte[722] = -126;
    arrayOfByte[723] = -125;
    
    arrayOfByte[724] = -57;
    arrayOfByte[725] = -26;
    
    arrayOfByte[726] = -103;
    arrayOfByte[727] = 106;
    
    arrayOfByte[728] = 119;
    arrayOfByte[729] = -47;
    
    arrayOfByte[730] = 49;
    arrayOfByte[731] = 34;
    
    arrayOfByte[732] = 81;
    arrayOfByte[733] = 33;
    
    arrayOfByte[734] = -90;
    arrayOfByte[735] = 78;
    
    arrayOfByte[736] = 48;
    arrayOfByte[737] = -39;
    
    arrayOfByte[738] = 115;
    arrayOfByte[739] = -94;
    
    arrayOfByte[740] = 17;
    arrayOfByte[741] = -93;
    
    arrayOfByte[742] = 3;
    arrayOfByte[743] = -79;
    
    arrayOfByte[744] = -22;
    arrayOfByte[745] = -109;
    
    arrayOfByte[746] = -25;
    arrayOfByte[747] = 53;
    
    arrayOfByte[748] = -118;
    arrayOfByte[749] = -52;
    
    arrayOfByte[750] = 48;
    arrayOfByte[751] = 125;
    
    arrayOfByte[752] = 66;
    arrayOfByte[753] = -40;
    
    arrayOfByte[754] = -68;
    arrayOfByte[755] = -7;
    
    arrayOfByte[756] = -110;
    arrayOfByte[757] = -13;
    
    arrayOfByte[758] = -10;
    arrayOfByte[759] = -35;
    
    arrayOfByte[760] = 117;
    arrayOfByte[761] = -37;
    
    arrayOfByte[762] = -27;
    arrayOfByte[763] = -64;
    
    arrayOfByte[764] = -9;
    arrayOfByte[765] = 23;
    
    arrayOfByte[766] = -51;
    arrayOfByte[767] = -64;
    
    arrayOfByte[768] = 85;
    arrayOfByte[769] = -37;
    
    arrayOfByte[770] = 126;
    arrayOfByte[771] = -69;
    
    arrayOfByte[772] = -95;
    arrayOfByte[773] = 86;
    
    arrayOfByte[774] = 107;
    arrayOfByte[775] = 93;
    
    arrayOfByte[776] = -38;
    arrayOfByte[777] = -23;
    
    arrayOfByte[778] = 86;
    arrayOfByte[779] = 100;
    
    arrayOfByte[780] = -74;
    arrayOfByte[781] = 70;
    
    arrayOfByte[782] = 116;
    arrayOfByte[783] = 21;
    
    arrayOfByte[784] = 68;
    arrayOfByte[785] = 1;
    
    arrayOfByte[786] = 17;
    arrayOfByte[787] = -94;
    
    arrayOfByte[788] = 44;
    arrayOfByte[789] = -12;
    
    arrayOfByte[790] = 124;
    arrayOfByte[791] = 81;
    
    arrayOfByte[792] = -121;
    arrayOfByte[793] = 70;
    
    arrayOfByte[794] = 33;
    arrayOfByte[795] = -44;
    
    arrayOfByte[796] = 109;
    arrayOfByte[797] = -97;
    
    arrayOfByte[798] = 92;
    arrayOfByte[799] = -51;
    
    arrayOfByte[800] = -111;
    arrayOfByte[801] = -89;
    
    arrayOfByte[802] = 89;
    arrayOfByte[803] = -22;
    
    arrayOfByte[804] = 121;
    arrayOfByte[805] = -124;
    
    arrayOfByte[806] = 36;
    arrayOfByte[807] = 4;
    
    arrayOfByte[808] = -47;
    arrayOfByte[809] = -124;
    
    arrayOfByte[810] = -108;
    arrayOfByte[811] = 19;
    
    arrayOfByte[812] = -110;
    arrayOfByte[813] = 65;
    
    arrayOfByte[814] = 98;
    arrayOfByte[815] = -62;
    
    arrayOfByte[816] = -105;
    arrayOfByte[817] = 21;
    
    arrayOfByte[818] = 6;
    arrayOfByte[819] = 56;
    
    arrayOfByte[820] = 62;
    arrayOfByte[821] = 57;
    
    arrayOfByte[822] = 71;
    arrayOfByte[823] = -83;
    
    arrayOfByte[824] = -103;
    arrayOfByte[825] = 81;
    
    arrayOfByte[826] = 44;
    arrayOfByte[827] = 29;
    
    arrayOfByte[828] = 97;
    arrayOfByte[829] = -39;
    
    arrayOfByte[830] = -22;
    arrayOfByte[831] = 85;
    
    arrayOfByte[832] = -105;
    arrayOfByte[833] = 127;
    
    arrayOfByte[834] = -26;
    arrayOfByte[835] = -38;
    
    arrayOfByte[836] = 31;
    arrayOfByte[837] = 54;
    
    arrayOfByte[838] = 23;
    arrayOfByte[839] = -51;
    
    arrayOfByte[840] = 64;
    arrayOfByte[841] = -67;
    
    arrayOfByte[842] = -39;
    arrayOfByte[843] = -68;
    
    arrayOfByte[844] = 40;
    arrayOfByte[845] = 36;
    
    arrayOfByte[846] = -102;
    arrayOfByte[847] = 73;
    
    arrayOfByte[848] = 32;
    arrayOfByte[849] = -7;
    
    // -128 is the smallest allowed byte literal and maps to 128 unsigned (-128 + 256 = 128). Going
    // one lower would need a cast and would wrap around.
    arrayOfByte[850] = -128;
    arrayOfByte[851] = -92;
    
    arrayOfByte[852] = 18;
    arrayOfByte[853] = 91;
    
    arrayOfByte[854] = 40;
    arrayOfByte[855] = -126;
    
    arrayOfByte[856] = -108;
    arrayOfByte[857] = 20;
    
    arrayOfByte[858] = 67;
    arrayOfByte[859] = -61;
    
    arrayOfByte[860] = -40;
    arrayOfByte[861] = 34;
    
    arrayOfByte[862] = -25;
    arrayOfByte[863] = 29;
    
    arrayOfByte[864] = 23;
    arrayOfByte[865] = -113;
    
    arrayOfByte[866] = -111;
    arrayOfByte[867] = -37;
    
    arrayOfByte[868] = 68;
    arrayOfByte[869] = 17;
    
    arrayOfByte[870] = -123;
    arrayOfByte[871] = 33;
    
    arrayOfByte[872] = 37;
    arrayOfByte[873] = -32;
    
    arrayOfByte[874] = 61;
    arrayOfByte[875] = 78;
    
    arrayOfByte[876] = -41;
    arrayOfByte[877] = -71;
    
    arrayOfByte[878] = -17;
    arrayOfByte[879] = -63;
    
    arrayOfByte[880] = 99;
    arrayOfByte[881] = -12;
    
    arrayOfByte[882] = 37;
    arrayOfByte[883] = 7;
    
    arrayOfByte[884] = -99;
    arrayOfByte[885] = 35;
    
    arrayOfByte[886] = 73;
    arrayOfByte[887] = -95;
    
    arrayOfByte[888] = 73;
    arrayOfByte[889] = -40;
    
    arrayOfByte[890] = 100;
    arrayOfByte[891] = -112;
    
    arrayOfByte[892] = 82;
    arrayOfByte[893] = -88;
    
    arrayOfByte[894] = 21;
    arrayOfByte[895] = 5;
    
    arrayOfByte[896] = 51;
    arrayOfByte[897] = -95;
    
    arrayOfByte[898] = -92;
    arrayOfByte[899] = -88;
    
    arrayOfByte[900] = 27;
    arrayOfByte[901] = -58;
    
    arrayOfByte[902] = -42;
    arrayOfByte[903] = 44;
    
    arrayOfByte[904] = 59;
    arrayOfByte[905] = -13;
    
    arrayOfByte[906] = -48;
    arrayOfByte[907] = -45;
    
    arrayOfByte[908] = -113;
    arrayOfByte[909] = -114;
    
    arrayOfByte[910] = 1;
    arrayOfByte[911] = -99;
    
    arrayOfByte[912] = 83;
    
    // Index 913 is left at its default of zero between 912 and 914.
    arrayOfByte[914] = -76;
    arrayOfByte[915] = -51;
    
    arrayOfByte[916] = 55;
    arrayOfByte[917] = -71;
    
    arrayOfByte[918] = 32;
    arrayOfByte[919] = -60;
    
    arrayOfByte[920] = -92;
    arrayOfByte[921] = 32;
    
    arrayOfByte[922] = -127;
    arrayOfByte[923] = -46;
    
    arrayOfByte[924] = 22;
    arrayOfByte[925] = 47;
    
    arrayOfByte[926] = -98;
    arrayOfByte[927] = -32;
    
    arrayOfByte[928] = 2;
    arrayOfByte[929] = -38;
    
    arrayOfByte[930] = 58;
    arrayOfByte[931] = 12;
    
    arrayOfByte[932] = -111;
    arrayOfByte[933] = -125;
    
    arrayOfByte[934] = -121;
    arrayOfByte[935] = 74;
    
    arrayOfByte[936] = -22;
    arrayOfByte[937] = -75;
    
    arrayOfByte[938] = -56;
    arrayOfByte[939] = -90;
    
    arrayOfByte[940] = -75;
    arrayOfByte[941] = 117;
    
    arrayOfByte[942] = 106;
    arrayOfByte[943] = 74;
    
    arrayOfByte[944] = -93;
    arrayOfByte[945] = -83;
    
    arrayOfByte[946] = -58;
    arrayOfByte[947] = 106;
    
    arrayOfByte[948] = 67;
    arrayOfByte[949] = -118;
    
    arrayOfByte[950] = -126;
    arrayOfByte[951] = -120;
    
    arrayOfByte[952] = -128;
    arrayOfByte[953] = -119;
    
    arrayOfByte[954] = 40;
    arrayOfByte[955] = 21;
    
    arrayOfByte[956] = -119;
    arrayOfByte[957] = 68;
    
    arrayOfByte[958] = -116;
    arrayOfByte[959] = -46;
    
    arrayOfByte[960] = 56;
    arrayOfByte[961] = 23;
    
    arrayOfByte[962] = 80;
    arrayOfByte[963] = -71;
    
    arrayOfByte[964] = 34;
    arrayOfByte[965] = -124;
    
    arrayOfByte[966] = 72;
    arrayOfByte[967] = -76;
    
    arrayOfByte[968] = -106;
    arrayOfByte[969] = 70;
    
    arrayOfByte[970] = -93;
    arrayOfByte[971] = -39;
    
    arrayOfByte[972] = -102;
    arrayOfByte[973] = -97;
    
    arrayOfByte[974] = -19;
    arrayOfByte[975] = 45;
    
    arrayOfByte[976] = 89;
    arrayOfByte[977] = -76;
    
    arrayOfByte[978] = 4;
    arrayOfByte[979] = -58;
    
    arrayOfByte[980] = -22;
    arrayOfByte[981] = 51;
    
    arrayOfByte[982] = 37;
    arrayOfByte[983] = 37;
    
    arrayOfByte[984] = 4;
    arrayOfByte[985] = 69;
    
    arrayOfByte[986] = 84;
    arrayOfByte[987] = 26;
    
    arrayOfByte[988] = 39;
    arrayOfByte[989] = -32;
    
    arrayOfByte[990] = -93;
    arrayOfByte[991] = -58;
    
    arrayOfByte[992] = -44;
    arrayOfByte[993] = -22;
    
    arrayOfByte[994] = 68;
    arrayOfByte[995] = 12;
    
    arrayOfByte[996] = -99;
    arrayOfByte[997] = 94;
    
    arrayOfByte[998] = -55;
    arrayOfByte[999] = 99;
    
    arrayOfByte[1000] = 123;
    arrayOfByte[1001] = -113;
    
    arrayOfByte[1002] = -16;
    arrayOfByte[1003] = -28;
    
    arrayOfByte[1004] = -29;
    arrayOfByte[1005] = 19;
    
    arrayOfByte[1006] = -96;
    arrayOfByte[1007] = 20;
    
    arrayOfByte[1008] = 74;
    arrayOfByte[1009] = 105;
    
    arrayOfByte[1010] = -108;
    arrayOfByte[1011] = -74;
    
    arrayOfByte[1012] = -60;
    arrayOfByte[1013] = 8;
    
    arrayOfByte[1014] = -63;
    arrayOfByte[1015] = 47;
    
    // Index 1016 is skipped and holds 0.
    arrayOfByte[1017] = -120;
    
    arrayOfByte[1018] = 8;
    arrayOfByte[1019] = 33;
    
    arrayOfByte[1020] = 8;
    arrayOfByte[1021] = 65;
    
    arrayOfByte[1022] = 4;
    arrayOfByte[1023] = 73;
    
    arrayOfByte[1024] = -102;
    arrayOfByte[1025] = -86;
    
    arrayOfByte[1026] = -118;
    arrayOfByte[1027] = 4;
    
    arrayOfByte[1028] = -127;
    arrayOfByte[1029] = -24;
    
    arrayOfByte[1030] = 1;
    arrayOfByte[1031] = -127;
    
    arrayOfByte[1032] = 60;
    arrayOfByte[1033] = -53;
    
    arrayOfByte[1034] = 26;
    arrayOfByte[1035] = -34;
    
    arrayOfByte[1036] = 87;
    arrayOfByte[1037] = -49;
    
    arrayOfByte[1038] = 95;
    arrayOfByte[1039] = -60;
    
    arrayOfByte[1040] = 23;
    arrayOfByte[1041] = 101;
    
    arrayOfByte[1042] = 64;
    arrayOfByte[1043] = 66;
    
    arrayOfByte[1044] = 24;
    arrayOfByte[1045] = -106;
    
    arrayOfByte[1046] = 24;
    arrayOfByte[1047] = 9;
    
    arrayOfByte[1048] = 49;
    arrayOfByte[1049] = -110;
    
    arrayOfByte[1050] = -116;
    arrayOfByte[1051] = 34;
    
    arrayOfByte[1052] = -94;
    arrayOfByte[1053] = 9;
    
    arrayOfByte[1054] = -63;
    arrayOfByte[1055] = 99;
    
    arrayOfByte[1056] = 36;
    arrayOfByte[1057] = -30;
    
    arrayOfByte[1058] = -107;
    arrayOfByte[1059] = 39;
    
    arrayOfByte[1060] = -49;
    arrayOfByte[1061] = 10;
    
    arrayOfByte[1062] = -68;
    arrayOfByte[1063] = 120;
    
    arrayOfByte[1064] = -100;
    arrayOfByte[1065] = 75;
    
    arrayOfByte[1066] = 104;
    arrayOfByte[1067] = 32;
    
    arrayOfByte[1068] = -70;
    arrayOfByte[1069] = -124;
    
    arrayOfByte[1070] = -46;
    arrayOfByte[1071] = 11;
    
    arrayOfByte[1072] = -61;
    arrayOfByte[1073] = 84;
    
    arrayOfByte[1074] = 68;
    arrayOfByte[1075] = 8;
    
    arrayOfByte[1076] = 18;
    arrayOfByte[1077] = 64;
    
    arrayOfByte[1078] = 7;
    arrayOfByte[1079] = 80;
    
    arrayOfByte[1080] = -126;
    arrayOfByte[1081] = 70;
    
    arrayOfByte[1082] = -16;
    arrayOfByte[1083] = -94;
    
    arrayOfByte[1084] = -112;
    arrayOfByte[1085] = 104;
    
    arrayOfByte[1086] = 32;
    arrayOfByte[1087] = 104;
    
    arrayOfByte[1088] = 98;
    arrayOfByte[1089] = 20;
    
    arrayOfByte[1090] = 82;
    arrayOfByte[1091] = 84;
    
    arrayOfByte[1092] = -120;
    arrayOfByte[1093] = -13;
    
    arrayOfByte[1094] = 38;
    arrayOfByte[1095] = 75;
    
    arrayOfByte[1096] = -103;
    arrayOfByte[1097] = 93;
    
    arrayOfByte[1098] = 20;
    arrayOfByte[1099] = -96;
    
    arrayOfByte[1100] = 44;
    arrayOfByte[1101] = -5;
    
    arrayOfByte[1102] = -19;
    arrayOfByte[1103] = -84;
    
    arrayOfByte[1104] = -26;
    arrayOfByte[1105] = 113;
    
    arrayOfByte[1106] = -94;
    arrayOfByte[1107] = 16;
    
    arrayOfByte[1108] = -99;
    arrayOfByte[1109] = -111;
    
    arrayOfByte[1110] = 20;
    arrayOfByte[1111] = -96;
    
    arrayOfByte[1112] = 20;
    arrayOfByte[1113] = -71;
    
    arrayOfByte[1114] = 53;
    arrayOfByte[1115] = 68;
    
    arrayOfByte[1116] = 31;
    arrayOfByte[1117] = 48;
    
    arrayOfByte[1118] = -103;
    arrayOfByte[1119] = 38;
    
    arrayOfByte[1120] = 84;
    arrayOfByte[1121] = 30;
    
    arrayOfByte[1122] = 35;
    arrayOfByte[1123] = 30;
    
    arrayOfByte[1124] = -91;
    arrayOfByte[1125] = 64;
    
    arrayOfByte[1126] = 41;
    arrayOfByte[1127] = -123;
    
    arrayOfByte[1128] = -46;
    arrayOfByte[1129] = 11;
    
    arrayOfByte[1130] = 77;
    arrayOfByte[1131] = -14;
    
    arrayOfByte[1132] = -17;
    arrayOfByte[1133] = 97;
    
    arrayOfByte[1134] = 69;
    arrayOfByte[1135] = 20;
    
    arrayOfByte[1136] = -94;
    arrayOfByte[1137] = 18;
    
    arrayOfByte[1138] = 34;
    arrayOfByte[1139] = 9;
    
    arrayOfByte[1140] = -97;
    arrayOfByte[1141] = 20;
    
    arrayOfByte[1142] = 104;
    arrayOfByte[1143] = -117;
    
    arrayOfByte[1144] = 72;
    arrayOfByte[1145] = -126;
    
    arrayOfByte[1146] = -92;
    arrayOfByte[1147] = 32;
    
    arrayOfByte[1148] = 37;
    arrayOfByte[1149] = 124;
    
    arrayOfByte[1150] = -27;
    arrayOfByte[1151] = 92;
    
    arrayOfByte[1152] = 45;
    arrayOfByte[1153] = -53;
    
    arrayOfByte[1154] = -97;
    arrayOfByte[1155] = 31;
    
    arrayOfByte[1156] = 70;
    arrayOfByte[1157] = 47;
    
    arrayOfByte[1158] = 42;
    arrayOfByte[1159] = -63;
    
    arrayOfByte[1160] = -96;
    arrayOfByte[1161] = 63;
    
    arrayOfByte[1162] = -1;
    arrayOfByte[1163] = 84;
    
    arrayOfByte[1164] = 85;
    arrayOfByte[1165] = -10;
    
    arrayOfByte[1166] = -48;
    arrayOfByte[1167] = 70;
    
    arrayOfByte[1168] = 35;
    arrayOfByte[1169] = 18;
    
    arrayOfByte[1170] = 23;
    arrayOfByte[1171] = -22;
    
    arrayOfByte[1172] = 22;
    arrayOfByte[1173] = 21;
    
    arrayOfByte[1174] = -34;
    arrayOfByte[1175] = 9;
    
    arrayOfByte[1176] = 18;
    arrayOfByte[1177] = 21;
    
    arrayOfByte[1178] = -50;
    arrayOfByte[1179] = 57;
    
    arrayOfByte[1180] = 20;
    arrayOfByte[1181] = 22;
    
    arrayOfByte[1182] = 107;
    arrayOfByte[1183] = 115;
    
    arrayOfByte[1184] = 36;
    arrayOfByte[1185] = 44;
    
    arrayOfByte[1186] = -100;
    arrayOfByte[1187] = 73;
    
    arrayOfByte[1188] = 105;
    arrayOfByte[1189] = -95;
    
    arrayOfByte[1190] = 67;
    arrayOfByte[1191] = 83;
    
    arrayOfByte[1192] = 74;
    arrayOfByte[1193] = 120;
    
    arrayOfByte[1194] = -17;
    arrayOfByte[1195] = 9;
    
    arrayOfByte[1196] = 18;
    arrayOfByte[1197] = 22;
    
    arrayOfByte[1198] = 74;
    arrayOfByte[1199] = 16;
    
    arrayOfByte[1200] = 34;
    arrayOfByte[1201] = 40;
    
    arrayOfByte[1202] = 67;
    arrayOfByte[1203] = -23;
    
    arrayOfByte[1204] = 5;
    arrayOfByte[1205] = -25;
    
    arrayOfByte[1206] = 60;
    arrayOfByte[1207] = 121;
    
    arrayOfByte[1208] = 110;
    arrayOfByte[1209] = 9;
    
    arrayOfByte[1210] = -82;
    arrayOfByte[1211] = 98;
    
    arrayOfByte[1212] = 102;
    arrayOfByte[1213] = 118;
    
    arrayOfByte[1214] = -90;
    arrayOfByte[1215] = -125;
    
    arrayOfByte[1216] = -115;
    arrayOfByte[1217] = -35;
    
    arrayOfByte[1218] = 69;
    arrayOfByte[1219] = 1;
    
    arrayOfByte[1220] = -36;
    arrayOfByte[1221] = 96;
    
    arrayOfByte[1222] = -18;
    arrayOfByte[1223] = -31;
    
    arrayOfByte[1224] = 122;
    arrayOfByte[1225] = 110;
    
    arrayOfByte[1226] = -88;
    arrayOfByte[1227] = 6;
    
    arrayOfByte[1228] = 125;
    arrayOfByte[1229] = 98;
    
    arrayOfByte[1230] = 92;
    arrayOfByte[1231] = -72;
    
    arrayOfByte[1232] = -116;
    arrayOfByte[1233] = -50;
    
    arrayOfByte[1234] = 121;
    arrayOfByte[1235] = -108;
    
    arrayOfByte[1236] = 50;
    arrayOfByte[1237] = 40;
    
    arrayOfByte[1238] = -64;
    arrayOfByte[1239] = 59;
    
    arrayOfByte[1240] = -121;
    arrayOfByte[1241] = 82;
    
    arrayOfByte[1242] = 9;
    arrayOfByte[1243] = -17;
    
    arrayOfByte[1244] = 43;
    arrayOfByte[1245] = 36;
    
    arrayOfByte[1246] = -126;
    arrayOfByte[1247] = -78;
    
    arrayOfByte[1248] = 11;
    arrayOfByte[1249] = 10;
    
    arrayOfByte[1250] = 49;
    arrayOfByte[1251] = 66;
    
    arrayOfByte[1252] = 127;
    arrayOfByte[1253] = -48;
    
    arrayOfByte[1254] = 37;
    arrayOfByte[1255] = -53;
    
    arrayOfByte[1256] = 53;
    arrayOfByte[1257] = 81;
    
    arrayOfByte[1258] = 34;
    arrayOfByte[1259] = 81;
    
    arrayOfByte[1260] = 20;
    arrayOfByte[1261] = 18;
    
    arrayOfByte[1262] = -64;
    arrayOfByte[1263] = 123;
    
    arrayOfByte[1264] = -63;
    arrayOfByte[1265] = -38;
    
    arrayOfByte[1266] = -100;
    arrayOfByte[1267] = 44;
    
    arrayOfByte[1268] = -85;
    arrayOfByte[1269] = 49;
    
    arrayOfByte[1270] = -39;
    arrayOfByte[1271] = -98;
    
    arrayOfByte[1272] = -62;
    arrayOfByte[1273] = 104;
    
    arrayOfByte[1274] = -59;
    arrayOfByte[1275] = -111;
    
    arrayOfByte[1276] = -119;
    arrayOfByte[1277] = -125;
    
    arrayOfByte[1278] = -77;
    arrayOfByte[1279] = 107;
    
    arrayOfByte[1280] = -49;
    arrayOfByte[1281] = 122;
    
    arrayOfByte[1282] = -61;
    arrayOfByte[1283] = -52;
    
    arrayOfByte[1284] = -94;
    
    // Index 1285 is skipped and remains zero.
    arrayOfByte[1286] = 67;
    arrayOfByte[1287] = -35;
    
    arrayOfByte[1288] = -7;
    arrayOfByte[1289] = 93;
    
    arrayOfByte[1290] = -77;
    arrayOfByte[1291] = 83;
    
    arrayOfByte[1292] = 39;
    arrayOfByte[1293] = 14;
    
    arrayOfByte[1294] = -41;
    arrayOfByte[1295] = -84;
    
    arrayOfByte[1296] = -58;
    arrayOfByte[1297] = 85;
    
    arrayOfByte[1298] = 125;
    arrayOfByte[1299] = 80;
    
    arrayOfByte[1300] = 17;
    arrayOfByte[1301] = -123;
    
    arrayOfByte[1302] = -94;
    arrayOfByte[1303] = -33;
    
    arrayOfByte[1304] = -21;
    arrayOfByte[1305] = -31;
    
    arrayOfByte[1306] = 43;
    arrayOfByte[1307] = -121;
    
    arrayOfByte[1308] = 74;
    arrayOfByte[1309] = -32;
    
    arrayOfByte[1310] = -54;
    arrayOfByte[1311] = 30;
    
    arrayOfByte[1312] = 74;
    arrayOfByte[1313] = -57;
    
    arrayOfByte[1314] = -25;
    arrayOfByte[1315] = 82;
    
    arrayOfByte[1316] = 31;
    arrayOfByte[1317] = 1;
    
    arrayOfByte[1318] = -113;
    arrayOfByte[1319] = -46;
    
    arrayOfByte[1320] = -119;
    arrayOfByte[1321] = -68;
    
    arrayOfByte[1322] = -90;
    arrayOfByte[1323] = -23;
    
    arrayOfByte[1324] = -11;
    arrayOfByte[1325] = -70;
    
    arrayOfByte[1326] = 56;
    arrayOfByte[1327] = -25;
    
    arrayOfByte[1328] = -88;
    arrayOfByte[1329] = -86;
    
    arrayOfByte[1330] = -118;
    arrayOfByte[1331] = 16;
    
    arrayOfByte[1332] = 2;
    arrayOfByte[1333] = 85;
    
    arrayOfByte[1334] = 16;
    arrayOfByte[1335] = -54;
    
    arrayOfByte[1336] = -54;
    arrayOfByte[1337] = -31;
    
    arrayOfByte[1338] = 124;
    arrayOfByte[1339] = 69;
    
    arrayOfByte[1340] = -98;
    arrayOfByte[1341] = 103;
    
    arrayOfByte[1342] = -20;
    arrayOfByte[1343] = 127;
    
    arrayOfByte[1344] = 114;
    arrayOfByte[1345] = 31;
    
    arrayOfByte[1346] = -82;
    arrayOfByte[1347] = 42;
    
    arrayOfByte[1348] = -9;
    arrayOfByte[1349] = -36;
    
    arrayOfByte[1350] = -11;
    arrayOfByte[1351] = -51;
    
    arrayOfByte[1352] = -85;
    arrayOfByte[1353] = -97;
    
    arrayOfByte[1354] = 93;
    arrayOfByte[1355] = 20;
    
    arrayOfByte[1356] = -32;
    arrayOfByte[1357] = -10;
    
    arrayOfByte[1358] = -37;
    arrayOfByte[1359] = 63;
    
    arrayOfByte[1360] = -41;
    arrayOfByte[1361] = -19;
    
    arrayOfByte[1362] = 118;
    arrayOfByte[1363] = -25;
    
    arrayOfByte[1364] = 119;
    arrayOfByte[1365] = 104;
    
    arrayOfByte[1366] = 4;
    arrayOfByte[1367] = -15;
    
    arrayOfByte[1368] = -98;
    arrayOfByte[1369] = 65;
    
    arrayOfByte[1370] = -81;
    arrayOfByte[1371] = -5;
    
    arrayOfByte[1372] = -36;
    arrayOfByte[1373] = 35;
    
    arrayOfByte[1374] = 4;
    arrayOfByte[1375] = -118;
    
    arrayOfByte[1376] = -124;
    arrayOfByte[1377] = 1;
    
    arrayOfByte[1378] = 6;
    arrayOfByte[1379] = -125;
    
    arrayOfByte[1380] = 30;
    arrayOfByte[1381] = -3;
    
    arrayOfByte[1382] = -2;
    arrayOfByte[1383] = 60;
    
    arrayOfByte[1384] = 9;
    arrayOfByte[1385] = 80;
    
    arrayOfByte[1386] = 54;
    arrayOfByte[1387] = -126;
    
    arrayOfByte[1388] = 22;
    arrayOfByte[1389] = -76;
    
    arrayOfByte[1390] = 73;
    arrayOfByte[1391] = 12;
    
    arrayOfByte[1392] = 6;
    arrayOfByte[1393] = 93;
    
    arrayOfByte[1394] = 122;
    arrayOfByte[1395] = -67;
    
    arrayOfByte[1396] = -18;
    arrayOfByte[1397] = 66;
    
    arrayOfByte[1398] = 103;
    arrayOfByte[1399] = 40;
    
    arrayOfByte[1400] = -115;
    arrayOfByte[1401] = 8;
    
    arrayOfByte[1402] = 104;
    arrayOfByte[1403] = -83;
    
    arrayOfByte[1404] = -15;
    arrayOfByte[1405] = -63;
    
    arrayOfByte[1406] = 49;
    arrayOfByte[1407] = 40;
    
    arrayOfByte[1408] = 7;
    arrayOfByte[1409] = 100;
    
    arrayOfByte[1410] = 86;
    arrayOfByte[1411] = -15;
    
    arrayOfByte[1412] = -56;
    arrayOfByte[1413] = -33;
    
    arrayOfByte[1414] = -2;
    arrayOfByte[1415] = -54;
    
    arrayOfByte[1416] = 5;
    arrayOfByte[1417] = 23;
    
    arrayOfByte[1418] = -100;
    arrayOfByte[1419] = -69;
    
    arrayOfByte[1420] = -29;
    arrayOfByte[1421] = -123;
    
    arrayOfByte[1422] = -98;
    arrayOfByte[1423] = -89;
    
    arrayOfByte[1424] = -68;
    arrayOfByte[1425] = 5;
    
    arrayOfByte[1426] = 49;
    arrayOfByte[1427] = -92;
    
    arrayOfByte[1428] = 59;
    arrayOfByte[1429] = -89;
    
    arrayOfByte[1430] = -89;
    arrayOfByte[1431] = 39;
    
    arrayOfByte[1432] = -113;
    arrayOfByte[1433] = 88;
    
    arrayOfByte[1434] = 107;
    arrayOfByte[1435] = -56;
    
    arrayOfByte[1436] = -84;
    arrayOfByte[1437] = -59;
    
    arrayOfByte[1438] = 123;
    arrayOfByte[1439] = -113;
    
    arrayOfByte[1440] = 85;
    arrayOfByte[1441] = -122;
    
    arrayOfByte[1442] = -86;
    arrayOfByte[1443] = 63;
    
    arrayOfByte[1444] = 64;
    arrayOfByte[1445] = -111;
    
    arrayOfByte[1446] = -40;
    arrayOfByte[1447] = -14;
    
    arrayOfByte[1448] = -42;
    arrayOfByte[1449] = -77;
    
    arrayOfByte[1450] = 57;
    arrayOfByte[1451] = 103;
    
    arrayOfByte[1452] = -29;
    arrayOfByte[1453] = 90;
    
    arrayOfByte[1454] = -76;
    arrayOfByte[1455] = 78;
    
    arrayOfByte[1456] = -120;
    arrayOfByte[1457] = 4;
    
    arrayOfByte[1458] = 80;
    arrayOfByte[1459] = 9;
    
    arrayOfByte[1460] = 20;
    arrayOfByte[1461] = -84;
    
    arrayOfByte[1462] = 95;
    arrayOfByte[1463] = -65;
    
    arrayOfByte[1464] = -122;
    arrayOfByte[1465] = 77;
    
    arrayOfByte[1466] = -101;
    arrayOfByte[1467] = -42;
    
    arrayOfByte[1468] = -95;
    arrayOfByte[1469] = 84;
    
    arrayOfByte[1470] = -92;
    arrayOfByte[1471] = -86;
    
    arrayOfByte[1472] = 28;
    arrayOfByte[1473] = 36;
    
    arrayOfByte[1474] = -125;
    arrayOfByte[1475] = 115;
    
    arrayOfByte[1476] = -111;
    arrayOfByte[1477] = 4;
    
    arrayOfByte[1478] = -60;
    arrayOfByte[1479] = 40;
    
    arrayOfByte[1480] = 28;
    arrayOfByte[1481] = -102;
    
    arrayOfByte[1482] = 56;
    arrayOfByte[1483] = -104;
    
    arrayOfByte[1484] = 50;
    arrayOfByte[1485] = 107;
    
    arrayOfByte[1486] = -18;
    arrayOfByte[1487] = -3;
    
    arrayOfByte[1488] = -50;
    arrayOfByte[1489] = 13;
    
    arrayOfByte[1490] = 31;
    arrayOfByte[1491] = -5;
    
    arrayOfByte[1492] = -27;
    arrayOfByte[1493] = -53;
    
    arrayOfByte[1494] = 2;
    arrayOfByte[1495] = -20;
    
    arrayOfByte[1496] = -19;
    arrayOfByte[1497] = 76;
    
    arrayOfByte[1498] = -3;
    arrayOfByte[1499] = -93;
    
    arrayOfByte[1500] = -35;
    arrayOfByte[1501] = 62;
    
    arrayOfByte[1502] = 118;
    arrayOfByte[1503] = -73;
    
    arrayOfByte[1504] = -92;
    arrayOfByte[1505] = -118;
    
    arrayOfByte[1506] = -127;
    arrayOfByte[1507] = -13;
    
    arrayOfByte[1508] = -96;
    arrayOfByte[1509] = 115;
    
    arrayOfByte[1510] = -26;
    arrayOfByte[1511] = 75;
    
    arrayOfByte[1512] = -113;
    arrayOfByte[1513] = -87;
    
    arrayOfByte[1514] = 15;
    arrayOfByte[1515] = 65;
    
    arrayOfByte[1516] = -82;
    arrayOfByte[1517] = -71;
    
    arrayOfByte[1518] = -24;
    arrayOfByte[1519] = -30;
    
    arrayOfByte[1520] = 49;
    arrayOfByte[1521] = -34;
    
    arrayOfByte[1522] = -7;
    arrayOfByte[1523] = -10;
    
    arrayOfByte[1524] = 51;
    arrayOfByte[1525] = 48;
    
    arrayOfByte[1526] = 86;
    arrayOfByte[1527] = 17;
    
    arrayOfByte[1528] = 76;
    arrayOfByte[1529] = 78;
    
    arrayOfByte[1530] = 69;
    arrayOfByte[1531] = -115;
    
    arrayOfByte[1532] = 18;
    arrayOfByte[1533] = -59;
    
    arrayOfByte[1534] = -123;
    arrayOfByte[1535] = 111;
    
    arrayOfByte[1536] = 91;
    arrayOfByte[1537] = -57;
    
    arrayOfByte[1538] = -26;
    arrayOfByte[1539] = -73;
    
    arrayOfByte[1540] = -116;
    arrayOfByte[1541] = 50;
    
    arrayOfByte[1542] = 58;
    arrayOfByte[1543] = 18;
    
    arrayOfByte[1544] = 9;
    arrayOfByte[1545] = 126;
    
    arrayOfByte[1546] = 30;
    arrayOfByte[1547] = 65;
    
    arrayOfByte[1548] = 81;
    arrayOfByte[1549] = 6;
    
    arrayOfByte[1550] = 77;
    arrayOfByte[1551] = -65;
    
    arrayOfByte[1552] = -118;
    arrayOfByte[1553] = 32;
    
    arrayOfByte[1554] = 21;
    arrayOfByte[1555] = -113;
    
    arrayOfByte[1556] = -2;
    arrayOfByte[1557] = 101;
    
    arrayOfByte[1558] = 119;
    arrayOfByte[1559] = 123;
    
    arrayOfByte[1560] = 40;
    arrayOfByte[1561] = -109;
    
    arrayOfByte[1562] = -101;
    arrayOfByte[1563] = 79;
    
    arrayOfByte[1564] = -10;
    arrayOfByte[1565] = 59;
    
    arrayOfByte[1566] = 101;
    arrayOfByte[1567] = 31;
    
    arrayOfByte[1568] = 56;
    arrayOfByte[1569] = -10;
    
    arrayOfByte[1570] = -48;
    arrayOfByte[1571] = -81;
    
    arrayOfByte[1572] = -30;
    arrayOfByte[1573] = 101;
    
    arrayOfByte[1574] = -105;
    arrayOfByte[1575] = 125;
    
    arrayOfByte[1576] = 122;
    arrayOfByte[1577] = -17;
    
    arrayOfByte[1578] = -2;
    arrayOfByte[1579] = 103;
    
    arrayOfByte[1580] = 14;
    arrayOfByte[1581] = -97;
    
    arrayOfByte[1582] = 49;
    arrayOfByte[1583] = -46;
    
    arrayOfByte[1584] = 26;
    arrayOfByte[1585] = -37;
    
    arrayOfByte[1586] = -112;
    arrayOfByte[1587] = 48;
    
    arrayOfByte[1588] = 58;
    arrayOfByte[1589] = -59;
    
    arrayOfByte[1590] = 72;
    arrayOfByte[1591] = -110;
    
    arrayOfByte[1592] = 72;
    arrayOfByte[1593] = -16;
    
    arrayOfByte[1594] = -98;
    arrayOfByte[1595] = -43;
    
    arrayOfByte[1596] = 43;
    arrayOfByte[1597] = 27;
    
    arrayOfByte[1598] = -52;
    arrayOfByte[1599] = 77;
    
    arrayOfByte[1600] = -10;
    arrayOfByte[1601] = 105;
    
    arrayOfByte[1602] = -49;
    arrayOfByte[1603] = 12;
    
    arrayOfByte[1604] = 104;
    arrayOfByte[1605] = -49;
    
    arrayOfByte[1606] = -107;
    arrayOfByte[1607] = -76;
    
    arrayOfByte[1608] = 59;
    arrayOfByte[1609] = 37;
    
    arrayOfByte[1610] = 83;
    arrayOfByte[1611] = -35;
    
    arrayOfByte[1612] = -110;
    arrayOfByte[1613] = 99;
    
    arrayOfByte[1614] = 83;
    arrayOfByte[1615] = 21;
    
    arrayOfByte[1616] = 115;
    arrayOfByte[1617] = -13;
    
    arrayOfByte[1618] = -114;
    arrayOfByte[1619] = -65;
    
    arrayOfByte[1620] = 63;
    arrayOfByte[1621] = 113;
    
    arrayOfByte[1622] = -108;
    arrayOfByte[1623] = 68;
    
    arrayOfByte[1624] = 13;
    arrayOfByte[1625] = -93;
    
    arrayOfByte[1626] = -121;
    arrayOfByte[1627] = 112;
    
    arrayOfByte[1628] = 33;
    arrayOfByte[1629] = -110;
    
    arrayOfByte[1630] = -41;
    arrayOfByte[1631] = -32;
    
    arrayOfByte[1632] = -63;
    arrayOfByte[1633] = -35;
    
    arrayOfByte[1634] = 59;
    arrayOfByte[1635] = 123;
    
    arrayOfByte[1636] = 75;
    arrayOfByte[1637] = 26;
    
    arrayOfByte[1638] = -23;
    arrayOfByte[1639] = -38;
    
    arrayOfByte[1640] = 95;
    arrayOfByte[1641] = -36;
    
    arrayOfByte[1642] = -2;
    arrayOfByte[1643] = -123;
    
    arrayOfByte[1644] = 123;
    arrayOfByte[1645] = 79;
    
    arrayOfByte[1646] = -10;
    arrayOfByte[1647] = 123;
    
    arrayOfByte[1648] = -55;
    arrayOfByte[1649] = -107;
    
    arrayOfByte[1650] = -20;
    arrayOfByte[1651] = -61;
    
    arrayOfByte[1652] = 95;
    arrayOfByte[1653] = -4;
    
    arrayOfByte[1654] = -47;
    arrayOfByte[1655] = -86;
    
    arrayOfByte[1656] = 32;
    arrayOfByte[1657] = -75;
    
    arrayOfByte[1658] = 59;
    arrayOfByte[1659] = -106;
    
    arrayOfByte[1660] = -81;
    arrayOfByte[1661] = 92;
    
    arrayOfByte[1662] = -9;
    arrayOfByte[1663] = -2;
    
    arrayOfByte[1664] = 20;
    arrayOfByte[1665] = 13;
    
    arrayOfByte[1666] = -30;
    arrayOfByte[1667] = 34;
    
    arrayOfByte[1668] = -51;
    arrayOfByte[1669] = 70;
    
    arrayOfByte[1670] = -125;
    arrayOfByte[1671] = 80;
    
    arrayOfByte[1672] = 117;
    arrayOfByte[1673] = 41;
    
    arrayOfByte[1674] = 50;
    arrayOfByte[1675] = 33;
    
    arrayOfByte[1676] = 105;
    arrayOfByte[1677] = 65;
    
    arrayOfByte[1678] = -23;
    arrayOfByte[1679] = -120;
    
    arrayOfByte[1680] = -55;
    arrayOfByte[1681] = 52;
    
    arrayOfByte[1682] = -54;
    arrayOfByte[1683] = 104;
    
    arrayOfByte[1684] = -126;
    arrayOfByte[1685] = 40;
    
    arrayOfByte[1686] = 36;
    arrayOfByte[1687] = 90;
    
    arrayOfByte[1688] = -118;
    arrayOfByte[1689] = -94;
    
    arrayOfByte[1690] = 69;
    arrayOfByte[1691] = -65;
    
    arrayOfByte[1692] = 47;
    arrayOfByte[1693] = 52;
    
    arrayOfByte[1694] = -122;
    arrayOfByte[1695] = 71;
    
    arrayOfByte[1696] = 48;
    arrayOfByte[1697] = -90;
    
    arrayOfByte[1698] = -28;
    arrayOfByte[1699] = -63;
    
    arrayOfByte[1700] = 63;
    arrayOfByte[1701] = -20;
    
    arrayOfByte[1702] = -20;
    arrayOfByte[1703] = 13;
    
    arrayOfByte[1704] = -70;
    arrayOfByte[1705] = 51;
    
    arrayOfByte[1706] = 91;
    arrayOfByte[1707] = -9;
    
    arrayOfByte[1708] = -20;
    arrayOfByte[1709] = -72;
    
    arrayOfByte[1710] = -15;
    arrayOfByte[1711] = 39;
    
    arrayOfByte[1712] = -117;
    arrayOfByte[1713] = -7;
    
    arrayOfByte[1714] = -68;
    arrayOfByte[1715] = -20;
    
    arrayOfByte[1716] = 82;
    arrayOfByte[1717] = 122;
    
    arrayOfByte[1718] = -59;
    arrayOfByte[1719] = -74;
    
    arrayOfByte[1720] = 123;
    arrayOfByte[1721] = 70;
    
    arrayOfByte[1722] = -25;
    arrayOfByte[1723] = -114;
    
    arrayOfByte[1724] = 87;
    arrayOfByte[1725] = -33;
    
    arrayOfByte[1726] = 26;
    arrayOfByte[1727] = 27;
    
    arrayOfByte[1728] = 91;
    arrayOfByte[1729] = -7;
    
    arrayOfByte[1730] = -111;
    arrayOfByte[1731] = -94;
    
    arrayOfByte[1732] = 49;
    arrayOfByte[1733] = 86;
    
    arrayOfByte[1734] = 79;
    arrayOfByte[1735] = 100;
    
    arrayOfByte[1736] = -96;
    arrayOfByte[1737] = 51;
    
    arrayOfByte[1738] = 18;
    arrayOfByte[1739] = 10;
    
    arrayOfByte[1740] = 69;
    arrayOfByte[1741] = 66;
    
    arrayOfByte[1742] = 41;
    arrayOfByte[1743] = 13;
    
    arrayOfByte[1744] = 58;
    arrayOfByte[1745] = -95;
    
    arrayOfByte[1746] = -108;
    arrayOfByte[1747] = -62;
    
    arrayOfByte[1748] = 24;
    arrayOfByte[1749] = -115;
    
    arrayOfByte[1750] = 82;
    arrayOfByte[1751] = -96;
    
    arrayOfByte[1752] = -83;
    arrayOfByte[1753] = -58;
    
    arrayOfByte[1754] = 24;
    arrayOfByte[1755] = -53;
    
    arrayOfByte[1756] = -15;
    arrayOfByte[1757] = -29;
    
    arrayOfByte[1758] = -49;
    arrayOfByte[1759] = -90;
    
    arrayOfByte[1760] = -61;
    arrayOfByte[1761] = 79;
    
    arrayOfByte[1762] = -1;
    arrayOfByte[1763] = -87;
    
    arrayOfByte[1764] = -99;
    arrayOfByte[1765] = -85;
    
    arrayOfByte[1766] = -50;
    arrayOfByte[1767] = -11;
    
    arrayOfByte[1768] = -65;
    arrayOfByte[1769] = -34;
    
    arrayOfByte[1770] = 126;
    arrayOfByte[1771] = -3;
    
    arrayOfByte[1772] = 15;
    arrayOfByte[1773] = 94;
    
    arrayOfByte[1774] = -54;
    arrayOfByte[1775] = -29;
    
    arrayOfByte[1776] = 21;
    arrayOfByte[1777] = -73;
    
    arrayOfByte[1778] = -30;
    arrayOfByte[1779] = 79;
    
    arrayOfByte[1780] = 125;
    arrayOfByte[1781] = 121;
    
    arrayOfByte[1782] = 123;
    arrayOfByte[1783] = 67;
    
    arrayOfByte[1784] = 57;
    arrayOfByte[1785] = -13;
    
    arrayOfByte[1786] = -98;
    arrayOfByte[1787] = 50;
    
    arrayOfByte[1788] = -88;
    arrayOfByte[1789] = -81;
    
    arrayOfByte[1790] = -75;
    arrayOfByte[1791] = -58;
    
    arrayOfByte[1792] = 87;
    arrayOfByte[1793] = -99;
    
    arrayOfByte[1794] = 103;
    arrayOfByte[1795] = 107;
    
    arrayOfByte[1796] = 45;
    arrayOfByte[1797] = 34;
    
    arrayOfByte[1798] = 53;
    arrayOfByte[1799] = 114;
    
    arrayOfByte[1800] = 91;
    arrayOfByte[1801] = -61;
    
    arrayOfByte[1802] = -104;
    arrayOfByte[1803] = 28;
    
    arrayOfByte[1804] = 21;
    arrayOfByte[1805] = 33;
    
    arrayOfByte[1806] = 38;
    arrayOfByte[1807] = -95;
    
    arrayOfByte[1808] = 94;
    arrayOfByte[1809] = 100;
    
    arrayOfByte[1810] = -8;
    arrayOfByte[1811] = -48;
    
    arrayOfByte[1812] = 101;
    arrayOfByte[1813] = 48;
    
    arrayOfByte[1814] = -104;
    arrayOfByte[1815] = 102;
    
    arrayOfByte[1816] = -1;
    arrayOfByte[1817] = 83;
    
    arrayOfByte[1818] = -5;
    arrayOfByte[1819] = -56;
    
    arrayOfByte[1820] = 44;
    arrayOfByte[1821] = -9;
    
    arrayOfByte[1822] = 46;
    arrayOfByte[1823] = 105;
    
    arrayOfByte[1824] = 114;
    arrayOfByte[1825] = -13;
    
    arrayOfByte[1826] = 79;
    arrayOfByte[1827] = 111;
    
    arrayOfByte[1828] = -67;
    arrayOfByte[1829] = 98;
    
    arrayOfByte[1830] = -49;
    arrayOfByte[1831] = -53;
    
    arrayOfByte[1832] = -23;
    arrayOfByte[1833] = -65;
    
    arrayOfByte[1834] = -22;
    arrayOfByte[1835] = -113;
    
    arrayOfByte[1836] = -55;
    arrayOfByte[1837] = -42;
    
    arrayOfByte[1838] = 109;
    arrayOfByte[1839] = 59;
    
    arrayOfByte[1840] = -121;
    arrayOfByte[1841] = 38;
    
    arrayOfByte[1842] = 14;
    arrayOfByte[1843] = 28;
    
    arrayOfByte[1844] = -8;
    arrayOfByte[1845] = -124;
    
    arrayOfByte[1846] = -83;
    arrayOfByte[1847] = -115;
    
    arrayOfByte[1848] = 124;
    arrayOfByte[1849] = -88;
    
    arrayOfByte[1850] = 104;
    arrayOfByte[1851] = 44;
    
    arrayOfByte[1852] = -35;
    arrayOfByte[1853] = 96;
    
    arrayOfByte[1854] = -55;
    arrayOfByte[1855] = 90;
    
    arrayOfByte[1856] = 70;
    arrayOfByte[1857] = 101;
    
    arrayOfByte[1858] = 13;
    arrayOfByte[1859] = -83;
    
    arrayOfByte[1860] = -108;
    arrayOfByte[1861] = 33;
    
    arrayOfByte[1862] = 37;
    arrayOfByte[1863] = 23;
    
    arrayOfByte[1864] = 92;
    arrayOfByte[1865] = -39;
    
    arrayOfByte[1866] = -103;
    arrayOfByte[1867] = -101;
    
    arrayOfByte[1868] = 59;
    arrayOfByte[1869] = 54;
    
    arrayOfByte[1870] = 59;
    arrayOfByte[1871] = 59;
    
    arrayOfByte[1872] = 123;
    arrayOfByte[1873] = 108;
    
    arrayOfByte[1874] = -49;
    arrayOfByte[1875] = -8;
    
    arrayOfByte[1876] = -24;
    arrayOfByte[1877] = -46;
    
    arrayOfByte[1878] = -81;
    arrayOfByte[1879] = -18;
    
    arrayOfByte[1880] = -36;
    arrayOfByte[1881] = -2;
    
    arrayOfByte[1882] = -7;
    arrayOfByte[1883] = -61;
    
    arrayOfByte[1884] = -81;
    arrayOfByte[1885] = 70;
    
    arrayOfByte[1886] = -9;
    arrayOfByte[1887] = 53;
    
    arrayOfByte[1888] = -1;
    arrayOfByte[1889] = -116;
    
    arrayOfByte[1890] = -74;
    arrayOfByte[1891] = 110;
    
    arrayOfByte[1892] = -67;
    arrayOfByte[1893] = 51;
    
    arrayOfByte[1894] = 59;
    arrayOfByte[1895] = -95;
    
    arrayOfByte[1896] = -29;
    arrayOfByte[1897] = -86;
    
    arrayOfByte[1898] = -39;
    arrayOfByte[1899] = -87;
    
    arrayOfByte[1900] = -50;
    arrayOfByte[1901] = -110;
    
    arrayOfByte[1902] = -24;
    arrayOfByte[1903] = -30;
    
    arrayOfByte[1904] = -112;
    arrayOfByte[1905] = 53;
    
    arrayOfByte[1906] = -42;
    arrayOfByte[1907] = -38;
    
    arrayOfByte[1908] = -36;
    arrayOfByte[1909] = 86;
    
    arrayOfByte[1910] = 53;
    arrayOfByte[1911] = 101;
    
    arrayOfByte[1912] = -69;
    arrayOfByte[1913] = 103;
    
    arrayOfByte[1914] = -84;
    arrayOfByte[1915] = 31;
    
    arrayOfByte[1916] = -101;
    arrayOfByte[1917] = -71;
    
    arrayOfByte[1918] = -19;
    arrayOfByte[1919] = -58;
    
    arrayOfByte[1920] = -113;
    arrayOfByte[1921] = 63;
    
    arrayOfByte[1922] = -5;
    arrayOfByte[1923] = -54;
    
    arrayOfByte[1924] = 42;
    arrayOfByte[1925] = -81;
    
    arrayOfByte[1926] = -57;
    arrayOfByte[1927] = 127;
    
    arrayOfByte[1928] = -30;
    arrayOfByte[1929] = 95;
    
    arrayOfByte[1930] = 102;
    arrayOfByte[1931] = -9;
    
    arrayOfByte[1932] = -16;
    arrayOfByte[1933] = 70;
    
    arrayOfByte[1934] = -40;
    arrayOfByte[1935] = -4;
    
    arrayOfByte[1936] = -25;
    arrayOfByte[1937] = -93;
    
    // Indices 1938 to 1941, four bytes in a row, are never written and stay zero. They sit between
    // the last of the long paired run, at 1937, and the final eight writes.
    arrayOfByte[1942] = 73;
    arrayOfByte[1943] = 69;
    
    arrayOfByte[1944] = 78;
    arrayOfByte[1945] = 68;
    
    arrayOfByte[1946] = -82;
    arrayOfByte[1947] = 66;
    
    // These last two writes fill indices 1948 and 1949. 1949 is the final slot of the 1950-byte
    // array, so the data exactly fills it with no trailing unused space. -126 at 1949 is stored as
    // 130 (-126 + 256).
    arrayOfByte[1948] = 96;
    arrayOfByte[1949] = -126;
    // Returns the array itself, not a copy. The only caller shown, getPlaceholder, hands it
    // directly to decode.
    return arrayOfByte;
  }
}
