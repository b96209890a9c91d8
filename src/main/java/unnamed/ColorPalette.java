/*
 * Holds 47 palette slots, COLOR_01 to COLOR_47, as long constants. Each slot either reads a
 * BaseColors value or copies an earlier slot, so several slots always hold the same colour. An
 * alias must name a slot declared above it, because Java rejects a forward reference in a static
 * initializer. Changing one BaseColors value changes every slot that aliases it.
 */
package unnamed;

public final class ColorPalette {

  public static final long COLOR_01 = BaseColors.BASE_01;
  public static final long COLOR_02 = BaseColors.BASE_02;
  public static final long COLOR_03 = BaseColors.BASE_03;
  public static final long COLOR_04 = BaseColors.BASE_04;
  public static final long COLOR_05 = BaseColors.BASE_05;
  public static final long COLOR_06 = BaseColors.BASE_06;
  public static final long COLOR_07 = BaseColors.BASE_07;
  public static final long COLOR_08 = BaseColors.BASE_08;
  public static final long COLOR_09 = BaseColors.BASE_09;

  public static final long COLOR_10 = BaseColors.BASE_10;
  public static final long COLOR_11 = BaseColors.BASE_11;
  /**
   * COLOR_12 shares COLOR_11's value, so the two cannot differ unless this alias is replaced.
   */
  public static final long COLOR_12 = COLOR_11;
  public static final long COLOR_13 = BaseColors.BASE_13;
  public static final long COLOR_14 = BaseColors.BASE_14;
  public static final long COLOR_15 = BaseColors.BASE_15;
  /**
   * COLOR_16 follows COLOR_15, so it changes with BASE_15.
   */
  public static final long COLOR_16 = COLOR_15;
  public static final long COLOR_17 = BaseColors.BASE_17;
  /**
   * COLOR_18 reaches back to COLOR_07 and so tracks BASE_07.
   */
  public static final long COLOR_18 = COLOR_07;
  public static final long COLOR_19 = BaseColors.BASE_19;

  public static final long COLOR_20 = BaseColors.BASE_20;
  public static final long COLOR_21 = BaseColors.BASE_21;
  public static final long COLOR_22 = COLOR_21;
  public static final long COLOR_23 = BaseColors.BASE_23;
  public static final long COLOR_24 = BaseColors.BASE_24;
  public static final long COLOR_25 = BaseColors.BASE_25;
  public static final long COLOR_26 = BaseColors.BASE_26;
  public static final long COLOR_27 = BaseColors.BASE_27;
  public static final long COLOR_28 = COLOR_27;
  /**
   * COLOR_29 repeats COLOR_05, which was declared far above it.
   */
  public static final long COLOR_29 = COLOR_05;

  public static final long COLOR_30 = BaseColors.BASE_30;
  public static final long COLOR_31 = BaseColors.BASE_31;
  public static final long COLOR_32 = BaseColors.BASE_32;
  public static final long COLOR_33 = COLOR_32;
  public static final long COLOR_34 = BaseColors.BASE_34;
  /**
   * COLOR_35 and COLOR_36 form a chain back to COLOR_01, so all three slots hold BASE_01.
   */
  public static final long COLOR_35 = COLOR_01;
  public static final long COLOR_36 = COLOR_35;
  public static final long COLOR_37 = BaseColors.BASE_37;
  public static final long COLOR_38 = BaseColors.BASE_38;
  public static final long COLOR_39 = BaseColors.BASE_39;

  public static final long COLOR_40 = BaseColors.BASE_40;
  public static final long COLOR_41 = BaseColors.BASE_41;
  public static final long COLOR_42 = BaseColors.BASE_42;
  public static final long COLOR_43 = BaseColors.BASE_43;
  public static final long COLOR_44 = BaseColors.BASE_44;
  public static final long COLOR_45 = BaseColors.BASE_45;
  /**
   * COLOR_46 copies COLOR_45, so the two slots are always equal.
   */
  public static final long COLOR_46 = COLOR_45;
  public static final long COLOR_47 = BaseColors.BASE_47;
}
