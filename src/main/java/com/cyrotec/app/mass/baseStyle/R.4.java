package com.cyrotec.app.mass.baseStyle;

public final class R {

    public static final class dimen {

        public static final int px_2=604307919;

        public static final int px_3=604308030;

        public static final int px_11=604307639;

        public static final int px_12=604307750;

        public static final int px_13=604307842;

        public static final int px_14=604307853;

        public static final int px_15=604307864;

        public static final int px_16=604307875;

        public static final int px_17=604307886;

        public static final int px_18=604307897;

        public static final int px_19=604307908;

        public static final int px_20=604307920;

        public static final int px_21=604307931;

        public static final int px_22=604307942;

        public static final int px_23=604307953;

        public static final int px_24=604307964;

        public static final int px_25=604307975;

        public static final int px_26=604307986;

        public static final int px_27=604307997;

        public static final int px_28=604308008;

        public static final int px_29=604308019;

        public static final int px_30=604308031;

        public static final int px_31=604308042;

        public static final int px_32=604308053;

        public static final int px_33=604308064;

        public static final int px_34=604308075;

        public static final int px_35=604308086;

        public static final int px_36=604308097;

        public static final int px_37=604308108;

        public static final int px_38=604308119;

        public static final int px_104=604307573;

        public static final int px_105=604307584;

        public static final int px_106=604307595;

        public static final int px_107=604307606;

        public static final int px_108=604307617;

        public static final int px_109=604307628;

        public static final int px_110=604307640;

        public static final int px_111=604307651;

        public static final int px_112=604307662;

        public static final int px_113=604307673;

        public static final int px_114=604307684;

        public static final int px_115=604307695;

        public static final int px_116=604307706;

        public static final int px_117=604307717;

        public static final int px_118=604307728;

        public static final int px_119=604307739;

        public static final int px_120=604307751;

        public static final int px_121=604307762;

        public static final int px_122=604307773;

        public static final int px_123=604307784;

        public static final int px_124=604307795;

        public static final int px_125=604307806;

        public static final int px_126=604307817;

        public static final int px_127=604307828;

        public static final int px_128=604307839;

        public static final int px_129=604307841;

        public static final int px_130=604307843;

        public static final int px_131=604307844;

        public static final int px_132=604307845;

        public static final int px_133=604307846;

        public static final int px_134=604307847;

        public static final int px_135=604307848;

        public static final int px_136=604307849;

        public static final int px_137=604307850;

        public static final int px_138=604307851;

        public static final int px_139=604307852;

        public static final int px_140=604307854;

        public static final int px_141=604307855;

        public static final int px_142=604307856;

        public static final int px_143=604307857;

        public static final int px_144=604307858;

        public static final int px_145=604307859;

        public static final int px_146=604307860;

        public static final int px_147=604307861;

        public static final int px_148=604307862;

        public static final int px_149=604307863;

        public static final int px_150=604307865;

        public static final int px_151=604307866;

        public static final int px_152=604307867;

        public static final int px_153=604307868;

        public static final int px_154=604307869;

        public static final int px_155=604307870;

        public static final int px_156=604307871;

        public static final int px_157=604307872;

        public static final int px_158=604307873;

        public static final int px_159=604307874;

        public static final int px_160=604307876;

        public static final int px_161=604307877;

        public static final int px_162=604307878;

        public static final int px_163=604307879;

        public static final int px_164=604307880;

        public static final int px_165=604307881;

        public static final int px_166=604307882;

        public static final int px_167=604307883;

        public static final int px_168=604307884;

        public static final int px_169=604307885;

        public static final int px_170=604307887;

        public static final int px_171=604307888;

        public static final int px_172=604307889;

        public static final int px_173=604307890;

        public static final int px_174=604307891;

        public static final int px_175=604307892;

        public static final int px_176=604307893;

        public static final int px_177=604307894;

        public static final int px_178=604307895;

        public static final int px_179=604307896;

        public static final int px_180=604307898;

        public static final int px_181=604307899;

        public static final int px_182=604307900;

        public static final int px_183=604307901;

        public static final int px_184=604307902;

        public static final int px_185=604307903;

        public static final int px_186=604307904;

        public static final int px_187=604307905;

        public static final int px_188=604307906;

        public static final int px_189=604307907;

        public static final int px_190=604307909;

        public static final int px_191=604307910;

        public static final int px_192=604307911;

        public static final int px_193=604307912;

        public static final int px_194=604307913;

        public static final int px_195=604307914;

        public static final int px_196=604307915;

        public static final int px_197=604307916;

        public static final int px_198=604307917;

        public static final int px_199=604307918;

        public static final int px_200=604307921;

        public static final int px_201=604307922;

        public static final int px_202=604307923;

        public static final int px_203=604307924;

        public static final int px_204=604307925;

        public static final int px_205=604307926;

        public static final int px_206=604307927;

        public static final int px_207=604307928;

        public static final int px_208=604307929;

        public static final int px_209=604307930;

        public static final int px_210=604307932;

        public static final int px_211=604307933;

        public static final int px_212=604307934;

        public static final int px_213=604307935;

        public static final int px_214=604307936;

        public static final int px_215=604307937;

        public static final int px_216=604307938;

        public static final int px_217=604307939;

        public static final int px_218=604307940;

        public static final int px_219=604307941;

        public static final int px_220=604307943;

        public static final int px_221=604307944;

        public static final int px_222=604307945;

        public static final int px_223=604307946;

        public static final int px_224=604307947;

        public static final int px_225=604307948;

        public static final int px_226=604307949;

        public static final int px_227=604307950;

        public static final int px_228=604307951;

        public static final int px_229=604307952;

        public static final int px_230=604307954;

        public static final int px_231=604307955;

        public static final int px_232=604307956;

        public static final int px_233=604307957;

        public static final int px_234=604307958;

        public static final int px_235=604307959;

        public static final int px_236=604307960;

        public static final int px_237=604307961;

        public static final int px_238=604307962;

        public static final int px_239=604307963;

        public static final int px_240=604307965;

        public static final int px_241=604307966;

        public static final int px_242=604307967;

        public static final int px_243=604307968;

        public static final int px_244=604307969;

        public static final int px_245=604307970;

        public static final int px_246=604307971;

        public static final int px_247=604307972;

        public static final int px_248=604307973;

        public static final int px_249=604307974;

        public static final int px_250=604307976;

        public static final int px_251=604307977;

        public static final int px_252=604307978;

        public static final int px_253=604307979;

        public static final int px_254=604307980;

        public static final int px_255=604307981;

        public static final int px_256=604307982;

        public static final int px_257=604307983;

        public static final int px_258=604307984;

        public static final int px_259=604307985;

        public static final int px_260=604307987;

        public static final int px_261=604307988;

        public static final int px_262=604307989;

        public static final int px_263=604307990;

        public static final int px_264=604307991;

        public static final int px_265=604307992;

        public static final int px_266=604307993;

        public static final int px_267=604307994;

        public static final int px_268=604307995;

        public static final int px_269=604307996;

        public static final int px_270=604307998;

        public static final int px_271=604307999;

        public static final int px_272=604308000;

        public static final int px_273=604308001;

        public static final int px_274=604308002;

        public static final int px_275=604308003;

        public static final int px_276=604308004;

        public static final int px_277=604308005;

        public static final int px_278=604308006;

        public static final int px_279=604308007;

        public static final int px_280=604308009;

        public static final int px_281=604308010;

        public static final int px_282=604308011;

        public static final int px_283=604308012;

        public static final int px_284=604308013;

        public static final int px_285=604308014;

        public static final int px_286=604308015;

        public static final int px_287=604308016;

        public static final int px_288=604308017;

        public static final int px_289=604308018;

        public static final int px_290=604308020;

        public static final int px_291=604308021;

        public static final int px_292=604308022;

        public static final int px_293=604308023;

        public static final int px_294=604308024;

        public static final int px_295=604308025;

        public static final int px_296=604308026;

        public static final int px_297=604308027;

        public static final int px_298=604308028;

        public static final int px_299=604308029;

        public static final int px_300=604308032;

        public static final int px_301=604308033;

        public static final int px_302=604308034;

        public static final int px_303=604308035;

        public static final int px_304=604308036;

        public static final int px_305=604308037;

        public static final int px_306=604308038;

        public static final int px_307=604308039;

        public static final int px_308=604308040;

        public static final int px_309=604308041;

        public static final int px_310=604308043;

        public static final int px_311=604308044;

        public static final int px_312=604308045;

        public static final int px_313=604308046;

        public static final int px_314=604308047;

        public static final int px_315=604308048;

        public static final int px_316=604308049;

        public static final int px_317=604308050;

        public static final int px_318=604308051;

        public static final int px_319=604308052;

        public static final int px_320=604308054;

        public static final int px_321=604308055;

        public static final int px_322=604308056;

        public static final int px_323=604308057;

        public static final int px_324=604308058;

        public static final int px_325=604308059;

        public static final int px_326=604308060;

        public static final int px_327=604308061;

        public static final int px_328=604308062;

        public static final int px_329=604308063;

        public static final int px_330=604308065;

        public static final int px_331=604308066;

        public static final int px_332=604308067;

        public static final int px_333=604308068;

        public static final int px_334=604308069;

        public static final int px_335=604308070;

        public static final int px_336=604308071;

        public static final int px_337=604308072;

        public static final int px_338=604308073;

        public static final int px_339=604308074;

        public static final int px_340=604308076;

        public static final int px_341=604308077;

        public static final int px_342=604308078;

        public static final int px_343=604308079;

        public static final int px_344=604308080;

        public static final int px_345=604308081;

        public static final int px_346=604308082;

        public static final int px_347=604308083;

        public static final int px_348=604308084;

        public static final int px_349=604308085;

        public static final int px_350=604308087;

        public static final int px_351=604308088;

        public static final int px_352=604308089;

        public static final int px_353=604308090;

        public static final int px_354=604308091;

        public static final int px_355=604308092;

        public static final int px_356=604308093;

        public static final int px_357=604308094;

        public static final int px_358=604308095;

        public static final int px_359=604308096;

        public static final int px_360=604308098;

        public static final int px_361=604308099;

        public static final int px_362=604308100;

        public static final int px_363=604308101;

        public static final int px_364=604308102;

        public static final int px_365=604308103;

        public static final int px_366=604308104;

        public static final int px_367=604308105;

        public static final int px_368=604308106;

        public static final int px_369=604308107;

        public static final int px_370=604308109;

        public static final int px_371=604308110;

        public static final int px_372=604308111;

        public static final int px_373=604308112;

        public static final int px_374=604308113;

        public static final int px_375=604308114;

        public static final int px_376=604308115;

        public static final int px_377=604308116;

        public static final int px_378=604308117;

        public static final int px_379=604308118;

        public static final int px_380=604308120;

        public static final int px_381=604308121;

        public static final int px_382=604308122;

        public static final int px_383=604308123;

        public static final int px_384=604308124;

        public static final int px_385=604308125;

        public static final int px_386=604308126;

        public static final int px_387=604308127;

        public static final int px_1036=604307569;

        public static final int px_1037=604307570;

        public static final int px_1038=604307571;

        public static final int px_1039=604307572;

        public static final int px_1040=604307574;

        public static final int px_1041=604307575;

        public static final int px_1042=604307576;

        public static final int px_1043=604307577;

        public static final int px_1044=604307578;

        public static final int px_1045=604307579;

        public static final int px_1046=604307580;

        public static final int px_1047=604307581;

        public static final int px_1048=604307582;

        public static final int px_1049=604307583;

        public static final int px_1050=604307585;

        public static final int px_1051=604307586;

        public static final int px_1052=604307587;

        public static final int px_1053=604307588;

        public static final int px_1054=604307589;

        public static final int px_1055=604307590;

        public static final int px_1056=604307591;

        public static final int px_1057=604307592;

        public static final int px_1058=604307593;

        public static final int px_1059=604307594;

        public static final int px_1060=604307596;

        public static final int px_1061=604307597;

        public static final int px_1062=604307598;

        public static final int px_1063=604307599;

        public static final int px_1064=604307600;

        public static final int px_1065=604307601;

        public static final int px_1066=604307602;

        public static final int px_1067=604307603;

        public static final int px_1068=604307604;

        public static final int px_1069=604307605;

        public static final int px_1070=604307607;

        public static final int px_1071=604307608;

        public static final int px_1072=604307609;

        public static final int px_1073=604307610;

        public static final int px_1074=604307611;

        public static final int px_1075=604307612;

        public static final int px_1076=604307613;

        public static final int px_1077=604307614;

        public static final int px_1078=604307615;

        public static final int px_1079=604307616;

        public static final int px_1080=604307618;

        public static final int px_1081=604307619;

        public static final int px_1082=604307620;

        public static final int px_1083=604307621;

        public static final int px_1084=604307622;

        public static final int px_1085=604307623;

        public static final int px_1086=604307624;

        public static final int px_1087=604307625;

        public static final int px_1088=604307626;

        public static final int px_1089=604307627;

        public static final int px_1090=604307629;

        public static final int px_1091=604307630;

        public static final int px_1092=604307631;

        public static final int px_1093=604307632;

        public static final int px_1094=604307633;

        public static final int px_1095=604307634;

        public static final int px_1096=604307635;

        public static final int px_1097=604307636;

        public static final int px_1098=604307637;

        public static final int px_1099=604307638;

        public static final int px_1100=604307641;

        public static final int px_1101=604307642;

        public static final int px_1102=604307643;

        public static final int px_1103=604307644;

        public static final int px_1104=604307645;

        public static final int px_1105=604307646;

        public static final int px_1106=604307647;

        public static final int px_1107=604307648;

        public static final int px_1108=604307649;

        public static final int px_1109=604307650;

        public static final int px_1110=604307652;

        public static final int px_1111=604307653;

        public static final int px_1112=604307654;

        public static final int px_1113=604307655;

        public static final int px_1114=604307656;

        public static final int px_1115=604307657;

        public static final int px_1116=604307658;

        public static final int px_1117=604307659;

        public static final int px_1118=604307660;

        public static final int px_1119=604307661;

        public static final int px_1120=604307663;

        public static final int px_1121=604307664;

        public static final int px_1122=604307665;

        public static final int px_1123=604307666;

        public static final int px_1124=604307667;

        public static final int px_1125=604307668;

        public static final int px_1126=604307669;

        public static final int px_1127=604307670;

        public static final int px_1128=604307671;

        public static final int px_1129=604307672;

        public static final int px_1130=604307674;

        public static final int px_1131=604307675;

        public static final int px_1132=604307676;

        public static final int px_1133=604307677;

        public static final int px_1134=604307678;

        public static final int px_1135=604307679;

        public static final int px_1136=604307680;

        public static final int px_1137=604307681;

        public static final int px_1138=604307682;

        public static final int px_1139=604307683;

        public static final int px_1140=604307685;

        public static final int px_1141=604307686;

        public static final int px_1142=604307687;

        public static final int px_1143=604307688;

        public static final int px_1144=604307689;

        public static final int px_1145=604307690;

        public static final int px_1146=604307691;

        public static final int px_1147=604307692;

        public static final int px_1148=604307693;

        public static final int px_1149=604307694;

        public static final int px_1150=604307696;

        public static final int px_1151=604307697;

        public static final int px_1152=604307698;

        public static final int px_1153=604307699;

        public static final int px_1154=604307700;

        public static final int px_1155=604307701;

        public static final int px_1156=604307702;

        public static final int px_1157=604307703;

        public static final int px_1158=604307704;

        public static final int px_1159=604307705;

        public static final int px_1160=604307707;

        public static final int px_1161=604307708;

        public static final int px_1162=604307709;

        public static final int px_1163=604307710;

        public static final int px_1164=604307711;

        public static final int px_1165=604307712;

        public static final int px_1166=604307713;

        public static final int px_1167=604307714;

        public static final int px_1168=604307715;

        public static final int px_1169=604307716;

        public static final int px_1170=604307718;

        public static final int px_1171=604307719;

        public static final int px_1172=604307720;

        public static final int px_1173=604307721;

        public static final int px_1174=604307722;

        public static final int px_1175=604307723;

        public static final int px_1176=604307724;

        public static final int px_1177=604307725;

        public static final int px_1178=604307726;

        public static final int px_1179=604307727;

        public static final int px_1180=604307729;

        public static final int px_1181=604307730;

        public static final int px_1182=604307731;

        public static final int px_1183=604307732;

        public static final int px_1184=604307733;

        public static final int px_1185=604307734;

        public static final int px_1186=604307735;

        public static final int px_1187=604307736;

        public static final int px_1188=604307737;

        public static final int px_1189=604307738;

        public static final int px_1190=604307740;

        public static final int px_1191=604307741;

        public static final int px_1192=604307742;

        public static final int px_1193=604307743;

        public static final int px_1194=604307744;

        public static final int px_1195=604307745;

        public static final int px_1196=604307746;

        public static final int px_1197=604307747;

        public static final int px_1198=604307748;

        public static final int px_1199=604307749;

        public static final int px_1200=604307752;

        public static final int px_1201=604307753;

        public static final int px_1202=604307754;

        public static final int px_1203=604307755;

        public static final int px_1204=604307756;

        public static final int px_1205=604307757;

        public static final int px_1206=604307758;

        public static final int px_1207=604307759;

        public static final int px_1208=604307760;

        public static final int px_1209=604307761;

        public static final int px_1210=604307763;

        public static final int px_1211=604307764;

        public static final int px_1212=604307765;

        public static final int px_1213=604307766;

        public static final int px_1214=604307767;

        public static final int px_1215=604307768;

        public static final int px_1216=604307769;

        public static final int px_1217=604307770;

        public static final int px_1218=604307771;

        public static final int px_1219=604307772;

        public static final int px_1220=604307774;

        public static final int px_1221=604307775;

        public static final int px_1222=604307776;

        public static final int px_1223=604307777;

        public static final int px_1224=604307778;

        public static final int px_1225=604307779;

        public static final int px_1226=604307780;

        public static final int px_1227=604307781;

        public static final int px_1228=604307782;

        public static final int px_1229=604307783;

        public static final int px_1230=604307785;

        public static final int px_1231=604307786;

        public static final int px_1232=604307787;

        public static final int px_1233=604307788;

        public static final int px_1234=604307789;

        public static final int px_1235=604307790;

        public static final int px_1236=604307791;

        public static final int px_1237=604307792;

        public static final int px_1238=604307793;

        public static final int px_1239=604307794;

        public static final int px_1240=604307796;

        public static final int px_1241=604307797;

        public static final int px_1242=604307798;

        public static final int px_1243=604307799;

        public static final int px_1244=604307800;

        public static final int px_1245=604307801;

        public static final int px_1246=604307802;

        public static final int px_1247=604307803;

        public static final int px_1248=604307804;

        public static final int px_1249=604307805;

        public static final int px_1250=604307807;

        public static final int px_1251=604307808;

        public static final int px_1252=604307809;

        public static final int px_1253=604307810;

        public static final int px_1254=604307811;

        public static final int px_1255=604307812;

        public static final int px_1256=604307813;

        public static final int px_1257=604307814;

        public static final int px_1258=604307815;

        public static final int px_1259=604307816;

        public static final int px_1260=604307818;

        public static final int px_1261=604307819;

        public static final int px_1262=604307820;

        public static final int px_1263=604307821;

        public static final int px_1264=604307822;

        public static final int px_1265=604307823;

        public static final int px_1266=604307824;

        public static final int px_1267=604307825;

        public static final int px_1268=604307826;

        public static final int px_1269=604307827;

        public static final int px_1270=604307829;

        public static final int px_1271=604307830;

        public static final int px_1272=604307831;

        public static final int px_1273=604307832;

        public static final int px_1274=604307833;

        public static final int px_1275=604307834;

        public static final int px_1276=604307835;

        public static final int px_1277=604307836;

        public static final int px_1278=604307837;

        public static final int px_1279=604307838;

        public static final int px_1280=604307840;

    }
}
