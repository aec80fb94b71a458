/*
 * Holds 148 mutable static int fields, stringRes1 to stringRes148, declared in suffix order. Their
 * values are pairwise distinct but do not rise with the suffix. The declarations interleave
 * ascending runs in rows: three fields per row up to stringRes54, two per row from stringRes55 to
 * stringRes70, then three per row again to the end. Because the fields are not final, any code may
 * reassign them, and javac does not inline them as constants.
 */
package com.ixrovel.cloudstorage;

public final class R$string
{
  /**
   * Begins the run stringRes1, stringRes4 and on by threes to stringRes52, continuing as
   * stringRes55, stringRes57 and every second field to stringRes69. It rises from 2132017769 to
   * 2132018014, and stringRes146 sits just below it at 2132017768.
   */
  public static int stringRes1 = 2132017769;
  /**
   * Begins the middle run: stringRes2, stringRes5 and on by threes to stringRes53, then
   * stringRes56 and every second field to stringRes70. It rises from 2132018780 to 2132019261.
   */
  public static int stringRes2 = 2132018780;
  /**
   * Begins the third run, every third field to stringRes54, from 2132019605 up to the class
   * maximum, 2132020020. It follows stringRes148, which holds 2132019604.
   */
  public static int stringRes3 = 2132019605;
  public static int stringRes4 = 2132017780;
  public static int stringRes5 = 2132018792;
  public static int stringRes6 = 2132019642;
  public static int stringRes7 = 2132017817;
  public static int stringRes8 = 2132018803;
  public static int stringRes9 = 2132019730;
  public static int stringRes10 = 2132017826;
  public static int stringRes11 = 2132018804;
  public static int stringRes12 = 2132019927;
  public static int stringRes13 = 2132017831;
  public static int stringRes14 = 2132018806;
  public static int stringRes15 = 2132019936;
  public static int stringRes16 = 2132017838;
  public static int stringRes17 = 2132018807;
  public static int stringRes18 = 2132019937;
  public static int stringRes19 = 2132017879;
  public static int stringRes20 = 2132018809;
  public static int stringRes21 = 2132019958;
  public static int stringRes22 = 2132017880;
  public static int stringRes23 = 2132018810;
  public static int stringRes24 = 2132019970;
  public static int stringRes25 = 2132017886;
  public static int stringRes26 = 2132018814;
  public static int stringRes27 = 2132019971;
  public static int stringRes28 = 2132017887;
  public static int stringRes29 = 2132018827;
  public static int stringRes30 = 2132019998;
  public static int stringRes31 = 2132017888;
  public static int stringRes32 = 2132018828;
  public static int stringRes33 = 2132019999;
  public static int stringRes34 = 2132017920;
  public static int stringRes35 = 2132018847;
  public static int stringRes36 = 2132020000;
  public static int stringRes37 = 2132017921;
  public static int stringRes38 = 2132018860;
  public static int stringRes39 = 2132020004;
  public static int stringRes40 = 2132017922;
  public static int stringRes41 = 2132018861;
  public static int stringRes42 = 2132020005;
  public static int stringRes43 = 2132017937;
  public static int stringRes44 = 2132018986;
  public static int stringRes45 = 2132020006;
  public static int stringRes46 = 2132017938;
  public static int stringRes47 = 2132019017;
  public static int stringRes48 = 2132020007;
  public static int stringRes49 = 2132017977;
  public static int stringRes50 = 2132019029;
  public static int stringRes51 = 2132020008;
  public static int stringRes52 = 2132017983;
  public static int stringRes53 = 2132019031;
  public static int stringRes54 = 2132020020;
  /**
   * Rows of two run from here to stringRes70, with odd suffixes extending the first run and even
   * suffixes the middle one. For example, stringRes55 is 2132017996 while stringRes56 is
   * 2132019147.
   */
  public static int stringRes55 = 2132017996;
  public static int stringRes56 = 2132019147;
  public static int stringRes57 = 2132017997;
  public static int stringRes58 = 2132019228;
  public static int stringRes59 = 2132017998;
  public static int stringRes60 = 2132019229;
  public static int stringRes61 = 2132017999;
  public static int stringRes62 = 2132019231;
  public static int stringRes63 = 2132018008;
  public static int stringRes64 = 2132019234;
  public static int stringRes65 = 2132018011;
  public static int stringRes66 = 2132019246;
  public static int stringRes67 = 2132018013;
  public static int stringRes68 = 2132019260;
  public static int stringRes69 = 2132018014;
  public static int stringRes70 = 2132019261;
  /**
   * Three-field rows resume here. stringRes71 holds the class minimum, 2132017273, and its run,
   * every third field to stringRes146, rises to 2132017768, one below stringRes1.
   */
  public static int stringRes71 = 2132017273;
  /**
   * The run stringRes72, stringRes75 and on to stringRes147 falls between the first and middle
   * runs, from 2132018017 to 2132018778. It starts three above stringRes69 and ends two below
   * stringRes2.
   */
  public static int stringRes72 = 2132018017;
  /**
   * The last run, stringRes73 to stringRes148 by threes, falls between the middle and third runs.
   * It goes from 2132019262, one above stringRes70, to 2132019604.
   */
  public static int stringRes73 = 2132019262;
  public static int stringRes74 = 2132017274;
  public static int stringRes75 = 2132018018;
  public static int stringRes76 = 2132019282;
  public static int stringRes77 = 2132017275;
  public static int stringRes78 = 2132018021;
  public static int stringRes79 = 2132019368;
  public static int stringRes80 = 2132017276;
  public static int stringRes81 = 2132018022;
  public static int stringRes82 = 2132019369;
  public static int stringRes83 = 2132017305;
  public static int stringRes84 = 2132018187;
  public static int stringRes85 = 2132019370;
  public static int stringRes86 = 2132017354;
  public static int stringRes87 = 2132018188;
  public static int stringRes88 = 2132019407;
  public static int stringRes89 = 2132017431;
  public static int stringRes90 = 2132018190;
  public static int stringRes91 = 2132019439;
  public static int stringRes92 = 2132017432;
  public static int stringRes93 = 2132018199;
  public static int stringRes94 = 2132019440;
  public static int stringRes95 = 2132017441;
  public static int stringRes96 = 2132018204;
  public static int stringRes97 = 2132019470;
  public static int stringRes98 = 2132017516;
  public static int stringRes99 = 2132018250;
  public static int stringRes100 = 2132019471;
  public static int stringRes101 = 2132017584;
  public static int stringRes102 = 2132018253;
  public static int stringRes103 = 2132019494;
  public static int stringRes104 = 2132017595;
  public static int stringRes105 = 2132018254;
  public static int stringRes106 = 2132019531;
  public static int stringRes107 = 2132017600;
  public static int stringRes108 = 2132018257;
  public static int stringRes109 = 2132019533;
  public static int stringRes110 = 2132017644;
  public static int stringRes111 = 2132018258;
  public static int stringRes112 = 2132019534;
  public static int stringRes113 = 2132017652;
  public static int stringRes114 = 2132018331;
  public static int stringRes115 = 2132019535;
  public static int stringRes116 = 2132017653;
  public static int stringRes117 = 2132018335;
  public static int stringRes118 = 2132019539;
  public static int stringRes119 = 2132017654;
  public static int stringRes120 = 2132018336;
  public static int stringRes121 = 2132019540;
  public static int stringRes122 = 2132017696;
  public static int stringRes123 = 2132018358;
  public static int stringRes124 = 2132019571;
  public static int stringRes125 = 2132017705;
  public static int stringRes126 = 2132018444;
  public static int stringRes127 = 2132019597;
  public static int stringRes128 = 2132017724;
  public static int stringRes129 = 2132018445;
  public static int stringRes130 = 2132019598;
  public static int stringRes131 = 2132017735;
  public static int stringRes132 = 2132018547;
  public static int stringRes133 = 2132019599;
  public static int stringRes134 = 2132017751;
  public static int stringRes135 = 2132018548;
  public static int stringRes136 = 2132019600;
  public static int stringRes137 = 2132017752;
  public static int stringRes138 = 2132018586;
  public static int stringRes139 = 2132019601;
  public static int stringRes140 = 2132017758;
  public static int stringRes141 = 2132018635;
  public static int stringRes142 = 2132019602;
  public static int stringRes143 = 2132017759;
  public static int stringRes144 = 2132018666;
  public static int stringRes145 = 2132019603;
  public static int stringRes146 = 2132017768;
  public static int stringRes147 = 2132018778;
  public static int stringRes148 = 2132019604;
}
