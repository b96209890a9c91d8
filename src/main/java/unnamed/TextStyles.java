/*
 * Builds thirty text styles once, when the class is loaded. Each is a copy of one shared base
 * style, with size, weight, font, tracking and line height taken from the matching TypeScaleValues
 * entries. Fifteen primary styles cover display, headline, title, body and label in large, medium
 * and small, and fifteen Alternate styles repeat that grid with Alternate-prefixed values. All
 * fields are final and set only in the static block, so every reader gets the same shared objects.
 */
package unnamed;

public final class TextStyles {
    /**
     * Display styles, large to small; the same Large, Medium, Small split repeats for every role
     * below.
     */
    public static final TextStyle2 DisplayLarge;
    public static final TextStyle2 DisplayMedium;
    public static final TextStyle2 DisplaySmall;
    /**
     * Headline styles, set from the Headline-prefixed size, weight, font, tracking and line-height
     * constants.
     */
    public static final TextStyle2 HeadlineLarge;
    public static final TextStyle2 HeadlineMedium;
    public static final TextStyle2 HeadlineSmall;
    /**
     * Title styles; they differ from each other only in the TypeScaleValues entries they read.
     */
    public static final TextStyle2 TitleLarge;
    public static final TextStyle2 TitleMedium;
    public static final TextStyle2 TitleSmall;
    /**
     * Body styles, built the same way as the others from the Body-prefixed constants.
     */
    public static final TextStyle2 BodyLarge;
    public static final TextStyle2 BodyMedium;
    public static final TextStyle2 BodySmall;
    /**
     * Label styles complete the primary set of fifteen.
     */
    public static final TextStyle2 LabelLarge;
    public static final TextStyle2 LabelMedium;
    public static final TextStyle2 LabelSmall;
    /**
     * Alternate styles match the primary fields one for one, in the same role and size order, but
     * read the Alternate-prefixed TypeScaleValues entries.
     */
    public static final TextStyle2 AlternateDisplayLarge;
    public static final TextStyle2 AlternateDisplayMedium;
    public static final TextStyle2 AlternateDisplaySmall;
    /**
     * Alternate headline styles; each matches the primary Headline field of the same size.
     */
    public static final TextStyle2 AlternateHeadlineLarge;
    public static final TextStyle2 AlternateHeadlineMedium;
    public static final TextStyle2 AlternateHeadlineSmall;
    /**
     * Alternate title styles, matching the primary Title fields by size.
     */
    public static final TextStyle2 AlternateTitleLarge;
    public static final TextStyle2 AlternateTitleMedium;
    public static final TextStyle2 AlternateTitleSmall;
    /**
     * Alternate body styles, matching the primary Body fields by size.
     */
    public static final TextStyle2 AlternateBodyLarge;
    public static final TextStyle2 AlternateBodyMedium;
    public static final TextStyle2 AlternateBodySmall;
    /**
     * Alternate label styles, the last three of the thirty.
     */
    public static final TextStyle2 AlternateLabelLarge;
    public static final TextStyle2 AlternateLabelMedium;
    public static final TextStyle2 AlternateLabelSmall;

    static {
        // Every style copies this one base, so any property the copy does not replace is the same
        // in all thirty fields, and changing the base changes all of them.
        TextStyle2 textStyle = TextStyleDefaults.base;
        // After the base come 0L, then size, weight, font, tracking and line height, then two
        // nulls and the same final int that every line uses. A new style should keep this exact
        // shape so it replaces the same set of properties.
        DisplayLarge = TextStyle2.copy(textStyle, 0L, TypeScaleValues.DisplayLargeSize, TypeScaleValues.DisplayLargeWeight, TypeScaleValues.DisplayLargeFont, TypeScaleValues.DisplayLargeTracking, TypeScaleValues.DisplayLargeLineHeight, null, null, 16645977);
        DisplayMedium = TextStyle2.copy(textStyle, 0L, TypeScaleValues.DisplayMediumSize, TypeScaleValues.DisplayMediumWeight, TypeScaleValues.DisplayMediumFont, TypeScaleValues.DisplayMediumTracking, TypeScaleValues.DisplayMediumLineHeight, null, null, 16645977);
        DisplaySmall = TextStyle2.copy(textStyle, 0L, TypeScaleValues.DisplaySmallSize, TypeScaleValues.DisplaySmallWeight, TypeScaleValues.DisplaySmallFont, TypeScaleValues.DisplaySmallTracking, TypeScaleValues.DisplaySmallLineHeight, null, null, 16645977);
        // Headline copies follow the Display shape, changing only which TypeScaleValues constants
        // they read.
        HeadlineLarge = TextStyle2.copy(textStyle, 0L, TypeScaleValues.HeadlineLargeSize, TypeScaleValues.HeadlineLargeWeight, TypeScaleValues.HeadlineLargeFont, TypeScaleValues.HeadlineLargeTracking, TypeScaleValues.HeadlineLargeLineHeight, null, null, 16645977);
        HeadlineMedium = TextStyle2.copy(textStyle, 0L, TypeScaleValues.HeadlineMediumSize, TypeScaleValues.HeadlineMediumWeight, TypeScaleValues.HeadlineMediumFont, TypeScaleValues.HeadlineMediumTracking, TypeScaleValues.HeadlineMediumLineHeight, null, null, 16645977);
        HeadlineSmall = TextStyle2.copy(textStyle, 0L, TypeScaleValues.HeadlineSmallSize, TypeScaleValues.HeadlineSmallWeight, TypeScaleValues.HeadlineSmallFont, TypeScaleValues.HeadlineSmallTracking, TypeScaleValues.HeadlineSmallLineHeight, null, null, 16645977);
        // Title copies, same shape as above, with the Title-prefixed constants.
        TitleLarge = TextStyle2.copy(textStyle, 0L, TypeScaleValues.TitleLargeSize, TypeScaleValues.TitleLargeWeight, TypeScaleValues.TitleLargeFont, TypeScaleValues.TitleLargeTracking, TypeScaleValues.TitleLargeLineHeight, null, null, 16645977);
        TitleMedium = TextStyle2.copy(textStyle, 0L, TypeScaleValues.TitleMediumSize, TypeScaleValues.TitleMediumWeight, TypeScaleValues.TitleMediumFont, TypeScaleValues.TitleMediumTracking, TypeScaleValues.TitleMediumLineHeight, null, null, 16645977);
        TitleSmall = TextStyle2.copy(textStyle, 0L, TypeScaleValues.TitleSmallSize, TypeScaleValues.TitleSmallWeight, TypeScaleValues.TitleSmallFont, TypeScaleValues.TitleSmallTracking, TypeScaleValues.TitleSmallLineHeight, null, null, 16645977);
        // Body copies, same shape, with the Body-prefixed constants.
        BodyLarge = TextStyle2.copy(textStyle, 0L, TypeScaleValues.BodyLargeSize, TypeScaleValues.BodyLargeWeight, TypeScaleValues.BodyLargeFont, TypeScaleValues.BodyLargeTracking, TypeScaleValues.BodyLargeLineHeight, null, null, 16645977);
        BodyMedium = TextStyle2.copy(textStyle, 0L, TypeScaleValues.BodyMediumSize, TypeScaleValues.BodyMediumWeight, TypeScaleValues.BodyMediumFont, TypeScaleValues.BodyMediumTracking, TypeScaleValues.BodyMediumLineHeight, null, null, 16645977);
        BodySmall = TextStyle2.copy(textStyle, 0L, TypeScaleValues.BodySmallSize, TypeScaleValues.BodySmallWeight, TypeScaleValues.BodySmallFont, TypeScaleValues.BodySmallTracking, TypeScaleValues.BodySmallLineHeight, null, null, 16645977);
        // Label copies, the last of the primary block.
        LabelLarge = TextStyle2.copy(textStyle, 0L, TypeScaleValues.LabelLargeSize, TypeScaleValues.LabelLargeWeight, TypeScaleValues.LabelLargeFont, TypeScaleValues.LabelLargeTracking, TypeScaleValues.LabelLargeLineHeight, null, null, 16645977);
        LabelMedium = TextStyle2.copy(textStyle, 0L, TypeScaleValues.LabelMediumSize, TypeScaleValues.LabelMediumWeight, TypeScaleValues.LabelMediumFont, TypeScaleValues.LabelMediumTracking, TypeScaleValues.LabelMediumLineHeight, null, null, 16645977);
        LabelSmall = TextStyle2.copy(textStyle, 0L, TypeScaleValues.LabelSmallSize, TypeScaleValues.LabelSmallWeight, TypeScaleValues.LabelSmallFont, TypeScaleValues.LabelSmallTracking, TypeScaleValues.LabelSmallLineHeight, null, null, 16645977);
        // The alternate block repeats the primary block with Alternate constants; keep the two in
        // the same order so each alternate lines up with its primary field.
        AlternateDisplayLarge = TextStyle2.copy(textStyle, 0L, TypeScaleValues.AlternateDisplayLargeSize, TypeScaleValues.AlternateDisplayLargeWeight, TypeScaleValues.AlternateDisplayLargeFont, TypeScaleValues.AlternateDisplayLargeTracking, TypeScaleValues.AlternateDisplayLargeLineHeight, null, null, 16645977);
        AlternateDisplayMedium = TextStyle2.copy(textStyle, 0L, TypeScaleValues.AlternateDisplayMediumSize, TypeScaleValues.AlternateDisplayMediumWeight, TypeScaleValues.AlternateDisplayMediumFont, TypeScaleValues.AlternateDisplayMediumTracking, TypeScaleValues.AlternateDisplayMediumLineHeight, null, null, 16645977);
        AlternateDisplaySmall = TextStyle2.copy(textStyle, 0L, TypeScaleValues.AlternateDisplaySmallSize, TypeScaleValues.AlternateDisplaySmallWeight, TypeScaleValues.AlternateDisplaySmallFont, TypeScaleValues.AlternateDisplaySmallTracking, TypeScaleValues.AlternateDisplaySmallLineHeight, null, null, 16645977);
        // Alternate headline copies, same argument shape and final int as the primary lines.
        AlternateHeadlineLarge = TextStyle2.copy(textStyle, 0L, TypeScaleValues.AlternateHeadlineLargeSize, TypeScaleValues.AlternateHeadlineLargeWeight, TypeScaleValues.AlternateHeadlineLargeFont, TypeScaleValues.AlternateHeadlineLargeTracking, TypeScaleValues.AlternateHeadlineLargeLineHeight, null, null, 16645977);
        AlternateHeadlineMedium = TextStyle2.copy(textStyle, 0L, TypeScaleValues.AlternateHeadlineMediumSize, TypeScaleValues.AlternateHeadlineMediumWeight, TypeScaleValues.AlternateHeadlineMediumFont, TypeScaleValues.AlternateHeadlineMediumTracking, TypeScaleValues.AlternateHeadlineMediumLineHeight, null, null, 16645977);
        AlternateHeadlineSmall = TextStyle2.copy(textStyle, 0L, TypeScaleValues.AlternateHeadlineSmallSize, TypeScaleValues.AlternateHeadlineSmallWeight, TypeScaleValues.AlternateHeadlineSmallFont, TypeScaleValues.AlternateHeadlineSmallTracking, TypeScaleValues.AlternateHeadlineSmallLineHeight, null, null, 16645977);
        // Alternate title copies, reading the AlternateTitle-prefixed constants.
        AlternateTitleLarge = TextStyle2.copy(textStyle, 0L, TypeScaleValues.AlternateTitleLargeSize, TypeScaleValues.AlternateTitleLargeWeight, TypeScaleValues.AlternateTitleLargeFont, TypeScaleValues.AlternateTitleLargeTracking, TypeScaleValues.AlternateTitleLargeLineHeight, null, null, 16645977);
        AlternateTitleMedium = TextStyle2.copy(textStyle, 0L, TypeScaleValues.AlternateTitleMediumSize, TypeScaleValues.AlternateTitleMediumWeight, TypeScaleValues.AlternateTitleMediumFont, TypeScaleValues.AlternateTitleMediumTracking, TypeScaleValues.AlternateTitleMediumLineHeight, null, null, 16645977);
        AlternateTitleSmall = TextStyle2.copy(textStyle, 0L, TypeScaleValues.AlternateTitleSmallSize, TypeScaleValues.AlternateTitleSmallWeight, TypeScaleValues.AlternateTitleSmallFont, TypeScaleValues.AlternateTitleSmallTracking, TypeScaleValues.AlternateTitleSmallLineHeight, null, null, 16645977);
        // Alternate body copies, reading the AlternateBody-prefixed constants.
        AlternateBodyLarge = TextStyle2.copy(textStyle, 0L, TypeScaleValues.AlternateBodyLargeSize, TypeScaleValues.AlternateBodyLargeWeight, TypeScaleValues.AlternateBodyLargeFont, TypeScaleValues.AlternateBodyLargeTracking, TypeScaleValues.AlternateBodyLargeLineHeight, null, null, 16645977);
        AlternateBodyMedium = TextStyle2.copy(textStyle, 0L, TypeScaleValues.AlternateBodyMediumSize, TypeScaleValues.AlternateBodyMediumWeight, TypeScaleValues.AlternateBodyMediumFont, TypeScaleValues.AlternateBodyMediumTracking, TypeScaleValues.AlternateBodyMediumLineHeight, null, null, 16645977);
        AlternateBodySmall = TextStyle2.copy(textStyle, 0L, TypeScaleValues.AlternateBodySmallSize, TypeScaleValues.AlternateBodySmallWeight, TypeScaleValues.AlternateBodySmallFont, TypeScaleValues.AlternateBodySmallTracking, TypeScaleValues.AlternateBodySmallLineHeight, null, null, 16645977);
        // Alternate label copies, reading the AlternateLabel-prefixed constants.
        AlternateLabelLarge = TextStyle2.copy(textStyle, 0L, TypeScaleValues.AlternateLabelLargeSize, TypeScaleValues.AlternateLabelLargeWeight, TypeScaleValues.AlternateLabelLargeFont, TypeScaleValues.AlternateLabelLargeTracking, TypeScaleValues.AlternateLabelLargeLineHeight, null, null, 16645977);
        AlternateLabelMedium = TextStyle2.copy(textStyle, 0L, TypeScaleValues.AlternateLabelMediumSize, TypeScaleValues.AlternateLabelMediumWeight, TypeScaleValues.AlternateLabelMediumFont, TypeScaleValues.AlternateLabelMediumTracking, TypeScaleValues.AlternateLabelMediumLineHeight, null, null, 16645977);
        // The last assignment. If any copy above throws, the first use of the class fails with
        // ExceptionInInitializerError, and every field here stays unavailable after that.
        AlternateLabelSmall = TextStyle2.copy(textStyle, 0L, TypeScaleValues.AlternateLabelSmallSize, TypeScaleValues.AlternateLabelSmallWeight, TypeScaleValues.AlternateLabelSmallFont, TypeScaleValues.AlternateLabelSmallTracking, TypeScaleValues.AlternateLabelSmallLineHeight, null, null, 16645977);
    }
 }
