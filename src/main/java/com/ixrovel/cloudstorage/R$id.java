/*
 * Holds 181 mutable static int fields, idRes1 to idRes181, declared in suffix order. Their values
 * are pairwise distinct but do not rise with the suffix. The declarations come in rows that
 * interleave separate ascending runs: three per row up to idRes78 and four per row from idRes79.
 * The lowest value belongs to idRes79 and the highest to idRes178, so code that maps a value back
 * to a field cannot assume that suffix order matches value order.
 */
package com.ixrovel.cloudstorage;

public final class R$id
{
  /**
   * Starts the run idRes1, idRes4, idRes7 and on by threes to idRes76, which climbs from
   * 2131362215 to 2131362245 in steps of one to three. idRes179, near the end, holds 2131362214,
   * one below this field.
   */
  public static int idRes1 = 2131362215;
  /**
   * Starts the run through every third field to idRes77, rising from 2131362371 to 2131363413. It
   * begins one above idRes180 (2131362370) and ends one below idRes81 (2131363414).
   */
  public static int idRes2 = 2131362371;
  /**
   * Starts the third run of this block, every third field to idRes78, rising from 2131364415 to
   * 2131364858. idRes82 continues it one higher at 2131364859.
   */
  public static int idRes3 = 2131364415;
  public static int idRes4 = 2131362216;
  public static int idRes5 = 2131362375;
  public static int idRes6 = 2131364594;
  public static int idRes7 = 2131362217;
  public static int idRes8 = 2131362655;
  public static int idRes9 = 2131364611;
  public static int idRes10 = 2131362219;
  public static int idRes11 = 2131362660;
  public static int idRes12 = 2131364620;
  public static int idRes13 = 2131362220;
  public static int idRes14 = 2131362661;
  public static int idRes15 = 2131364622;
  public static int idRes16 = 2131362222;
  public static int idRes17 = 2131362663;
  public static int idRes18 = 2131364768;
  public static int idRes19 = 2131362223;
  public static int idRes20 = 2131362664;
  public static int idRes21 = 2131364823;
  public static int idRes22 = 2131362224;
  public static int idRes23 = 2131362800;
  public static int idRes24 = 2131364824;
  public static int idRes25 = 2131362225;
  public static int idRes26 = 2131362829;
  public static int idRes27 = 2131364825;
  public static int idRes28 = 2131362226;
  public static int idRes29 = 2131362830;
  public static int idRes30 = 2131364829;
  public static int idRes31 = 2131362228;
  public static int idRes32 = 2131362976;
  public static int idRes33 = 2131364830;
  public static int idRes34 = 2131362231;
  public static int idRes35 = 2131363238;
  public static int idRes36 = 2131364831;
  public static int idRes37 = 2131362232;
  public static int idRes38 = 2131363383;
  public static int idRes39 = 2131364832;
  public static int idRes40 = 2131362233;
  public static int idRes41 = 2131363385;
  public static int idRes42 = 2131364833;
  public static int idRes43 = 2131362234;
  public static int idRes44 = 2131363390;
  public static int idRes45 = 2131364834;
  public static int idRes46 = 2131362235;
  public static int idRes47 = 2131363391;
  public static int idRes48 = 2131364835;
  public static int idRes49 = 2131362236;
  public static int idRes50 = 2131363393;
  public static int idRes51 = 2131364836;
  public static int idRes52 = 2131362237;
  public static int idRes53 = 2131363395;
  public static int idRes54 = 2131364837;
  public static int idRes55 = 2131362238;
  public static int idRes56 = 2131363398;
  public static int idRes57 = 2131364838;
  public static int idRes58 = 2131362239;
  public static int idRes59 = 2131363399;
  public static int idRes60 = 2131364843;
  public static int idRes61 = 2131362240;
  public static int idRes62 = 2131363400;
  public static int idRes63 = 2131364844;
  public static int idRes64 = 2131362241;
  public static int idRes65 = 2131363401;
  public static int idRes66 = 2131364846;
  public static int idRes67 = 2131362242;
  public static int idRes68 = 2131363402;
  public static int idRes69 = 2131364855;
  public static int idRes70 = 2131362243;
  public static int idRes71 = 2131363404;
  public static int idRes72 = 2131364856;
  public static int idRes73 = 2131362244;
  public static int idRes74 = 2131363412;
  public static int idRes75 = 2131364857;
  public static int idRes76 = 2131362245;
  public static int idRes77 = 2131363413;
  public static int idRes78 = 2131364858;
  /**
   * From here each row holds four fields. idRes79 has the smallest value in the class, 2131361849,
   * and its column (idRes83, idRes87 and on to idRes179) rises to 2131362214, one below idRes1.
   */
  public static int idRes79 = 2131361849;
  /**
   * The second column, idRes80 to idRes180 by fours, runs from 2131362246, one above idRes76, to
   * 2131362370.
   */
  public static int idRes80 = 2131362246;
  /**
   * The third column, idRes81 to idRes181 by fours, runs from 2131363414 to 2131364397 and jumps
   * from 2131363423 at idRes117 to 2131364014 at idRes121.
   */
  public static int idRes81 = 2131363414;
  /**
   * The fourth column, idRes82 to idRes178 by fours, picks up after idRes78 and ends at the class
   * maximum, 2131365092. The last row stops at idRes181 with no fourth field.
   */
  public static int idRes82 = 2131364859;
  public static int idRes83 = 2131361850;
  public static int idRes84 = 2131362250;
  public static int idRes85 = 2131363415;
  public static int idRes86 = 2131364863;
  public static int idRes87 = 2131361855;
  public static int idRes88 = 2131362252;
  public static int idRes89 = 2131363416;
  public static int idRes90 = 2131364864;
  public static int idRes91 = 2131361857;
  public static int idRes92 = 2131362254;
  public static int idRes93 = 2131363417;
  public static int idRes94 = 2131364865;
  public static int idRes95 = 2131361858;
  public static int idRes96 = 2131362255;
  public static int idRes97 = 2131363418;
  public static int idRes98 = 2131364871;
  public static int idRes99 = 2131361914;
  public static int idRes100 = 2131362256;
  public static int idRes101 = 2131363419;
  public static int idRes102 = 2131364876;
  public static int idRes103 = 2131361915;
  public static int idRes104 = 2131362257;
  public static int idRes105 = 2131363420;
  public static int idRes106 = 2131364885;
  public static int idRes107 = 2131361916;
  public static int idRes108 = 2131362259;
  public static int idRes109 = 2131363421;
  public static int idRes110 = 2131364886;
  public static int idRes111 = 2131361919;
  public static int idRes112 = 2131362263;
  public static int idRes113 = 2131363422;
  public static int idRes114 = 2131364891;
  public static int idRes115 = 2131362196;
  public static int idRes116 = 2131362265;
  public static int idRes117 = 2131363423;
  public static int idRes118 = 2131364899;
  public static int idRes119 = 2131362197;
  public static int idRes120 = 2131362266;
  public static int idRes121 = 2131364014;
  public static int idRes122 = 2131364905;
  public static int idRes123 = 2131362198;
  public static int idRes124 = 2131362267;
  public static int idRes125 = 2131364061;
  public static int idRes126 = 2131364906;
  public static int idRes127 = 2131362199;
  public static int idRes128 = 2131362268;
  public static int idRes129 = 2131364062;
  public static int idRes130 = 2131364914;
  public static int idRes131 = 2131362200;
  public static int idRes132 = 2131362269;
  public static int idRes133 = 2131364063;
  public static int idRes134 = 2131364915;
  public static int idRes135 = 2131362201;
  public static int idRes136 = 2131362270;
  public static int idRes137 = 2131364064;
  public static int idRes138 = 2131364916;
  public static int idRes139 = 2131362204;
  public static int idRes140 = 2131362271;
  public static int idRes141 = 2131364065;
  public static int idRes142 = 2131364917;
  public static int idRes143 = 2131362205;
  public static int idRes144 = 2131362272;
  public static int idRes145 = 2131364066;
  public static int idRes146 = 2131364921;
  public static int idRes147 = 2131362206;
  public static int idRes148 = 2131362273;
  public static int idRes149 = 2131364123;
  public static int idRes150 = 2131364922;
  public static int idRes151 = 2131362207;
  public static int idRes152 = 2131362275;
  public static int idRes153 = 2131364124;
  public static int idRes154 = 2131364923;
  public static int idRes155 = 2131362208;
  public static int idRes156 = 2131362276;
  public static int idRes157 = 2131364200;
  public static int idRes158 = 2131364924;
  public static int idRes159 = 2131362209;
  public static int idRes160 = 2131362279;
  public static int idRes161 = 2131364315;
  public static int idRes162 = 2131364925;
  public static int idRes163 = 2131362210;
  public static int idRes164 = 2131362280;
  public static int idRes165 = 2131364318;
  public static int idRes166 = 2131364931;
  public static int idRes167 = 2131362211;
  public static int idRes168 = 2131362367;
  public static int idRes169 = 2131364349;
  public static int idRes170 = 2131364932;
  public static int idRes171 = 2131362212;
  public static int idRes172 = 2131362368;
  public static int idRes173 = 2131364354;
  /**
   * idRes174 and idRes178 hold 2131365091 and 2131365092, the two highest values. That is a jump
   * of 159 from idRes170's 2131364932.
   */
  public static int idRes174 = 2131365091;
  public static int idRes175 = 2131362213;
  public static int idRes176 = 2131362369;
  public static int idRes177 = 2131364371;
  public static int idRes178 = 2131365092;
  public static int idRes179 = 2131362214;
  public static int idRes180 = 2131362370;
  public static int idRes181 = 2131364397;
}
