/*
 * Converts colors between packed ARGB and the CAM16 appearance model, including its uniform-space
 * coordinates. fromInt runs an ARGB value forward through linear RGB, XYZ, cone-like responses and
 * the CAM16 formulas under ViewingConditions.DEFAULT. fromJch builds an instance directly from
 * lightness, chroma and hue. toXyz takes hue, chroma and lightness back to ARGB under any given
 * viewing conditions. Instances are immutable, and both factories fill J*, a* and b* the same way
 * from J, colorfulness and hue.
 */
package unnamed;

import android.graphics.Color;

/**
 * Color appearance values of a color in the CAM16 model.
 */
public final class Cam16Color {
    /**
     * Hue in CAM16
     */
    public final float hue;

    /**
     * Chroma in CAM16
     */
    public final float chroma;

    /**
     * Lightness (J) in CAM16
     */
    public final float lightness;
    /**
     * Holds J* = 1.7J / (1 + 0.007J), not a separate brightness value; for J = 50 this is 85 /
     * 1.35 ≈ 62.96.
     */
    public final float brightness;
    /**
     * a* = M* cos(h), where M* = ln(1 + 0.0228 M) × 43.85965 and M = flRoot × chroma; 43.85965 is
     * 1 / 0.0228.
     */
    public final float astar;
    /**
     * b* = M* sin(h), using the same M* as astar.
     */
    public final float bstar;

    public Cam16Color(float hue, float chroma, float lightness, float brightness, float astar, float bstar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.astar = astar;
        this.bstar = bstar;
    }

    /**
     * Creates the CAM16 values of an ARGB color under the default viewing conditions.
     */
    public static Cam16Color fromInt(int argb) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        // Each 0–255 sRGB channel is linearized first, because the matrix steps that follow assume
        // linear light.
        float r = HttpAndColorCodec.srgbToLinear(Color.red(argb));
        float g = HttpAndColorCodec.srgbToLinear(Color.green(argb));
        float b = HttpAndColorCodec.srgbToLinear(Color.blue(argb));
        float x = ((HttpAndColorCodec.rgbToXyz[0][0] * r) + (HttpAndColorCodec.rgbToXyz[0][1] * g)) + (HttpAndColorCodec.rgbToXyz[0][2] * b);
        float y = ((HttpAndColorCodec.rgbToXyz[1][0] * r) + (HttpAndColorCodec.rgbToXyz[1][1] * g)) + (HttpAndColorCodec.rgbToXyz[1][2] * b);
        float z = (r * HttpAndColorCodec.rgbToXyz[2][0]) + (g * HttpAndColorCodec.rgbToXyz[2][1]) + (HttpAndColorCodec.rgbToXyz[2][2] * b);
        // The rgbToLms rows are applied to the XYZ values, not to RGB, and give the cone-like
        // responses.
        float lC = ((HttpAndColorCodec.rgbToLms[0][0] * x) + (HttpAndColorCodec.rgbToLms[0][1] * y)) + (HttpAndColorCodec.rgbToLms[0][2] * z);
        float mC = ((HttpAndColorCodec.rgbToLms[1][0] * x) + (HttpAndColorCodec.rgbToLms[1][1] * y)) + (HttpAndColorCodec.rgbToLms[1][2] * z);
        float sC = (HttpAndColorCodec.rgbToLms[2][0] * x) + (y * HttpAndColorCodec.rgbToLms[2][1]) + (z * HttpAndColorCodec.rgbToLms[2][2]);
        float[] dRgbC = viewingConditions.rgbD;
        float flRoot = viewingConditions.flRoot;
        float surround = viewingConditions.surround;
        float aw = viewingConditions.aw;

        // Chromatic adaptation scales each response by its per-channel factor from the viewing
        // conditions.
        float lColored = dRgbC[0] * lC;
        float mColored = dRgbC[1] * mC;
        float sColored = dRgbC[2] * sC;

        float fl = viewingConditions.fl;
        // Compression keeps the sign and maps f = (|v|·FL/100)^0.42 to 400f / (f + 27.13), so
        // responses approach ±400; at f = 27.13 the magnitude is exactly 200.
        float lFL = (float) Math.pow(Math.abs(lColored) * fl / 100.0, 0.42);
        float mFL = (float) Math.pow(Math.abs(mColored) * fl / 100.0, 0.42);
        float sFL = (float) Math.pow(Math.abs(sColored) * fl / 100.0, 0.42);
        float lResponse = Math.signum(lColored) * 400.0f * lFL / (lFL + 27.13f);
        float mResponse = Math.signum(mColored) * 400.0f * mFL / (mFL + 27.13f);
        float sResponse = Math.signum(sColored) * 400.0f * sFL / (sFL + 27.13f);
        float a = (float) (mResponse * -12.0 + lResponse * 11.0 + sResponse) / 11.0f;
        float bOpponent = (float) (lResponse + mResponse - sResponse * 2.0) / 9.0f;
        float u = (20.0f * lResponse +  20.0f * mResponse + 21.0f * sResponse) / 20.0f;
        float p2 = (40.0f * lResponse + 20.0f * mResponse +  sResponse) / 20.0f;
        float atan2 = (float) Math.atan2(bOpponent, a);
        float atanDegrees = atan2 * 180.0f / 3.1415927f;
        // Wraps the atan2 angle into [0, 360), so −30° becomes 330°.
        float hue = atanDegrees < 0.0f ? atanDegrees + 360.0f : atanDegrees >= 360.0f ? atanDegrees - 360.0f : atanDegrees;
        float hueRadians = hue * 3.1415927f / 180.0f;

        float achromaticResponse = p2 * viewingConditions.nbb;
        // J = 100 (A / Aw)^(c·z), with the surround factor as c; an achromatic response equal to
        // Aw gives J = 100.
        float j =  (float)Math.pow(achromaticResponse / aw, viewingConditions.z * surround) * 100.0f;
        Math.sqrt(j / 100.0f);
        float awPlus4 = aw + 4.0f;

        // Hues below 20.14° are shifted up by 360 before the eccentricity factor eHue is computed.
        float hueF = (float) ((hue < 20.14) ? hue + 360 : hue);
        float eHue = 0.25f * (float) (Math.cos(hueF * Math.PI / 180.0 + 2.0) + 3.8);
        float p1 = 50000.0f / 13.0f * eHue * viewingConditions.nc * viewingConditions.ncb;
        // t grows with the opponent magnitude and shrinks as u grows. alpha then scales t^0.9 by a
        // factor that depends on n, and chroma is alpha × sqrt(J/100).
        float t = p1 *  (float) Math.sqrt(a * a + bOpponent * bOpponent) / (u + 0.305f);
        float alpha =  (float) Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73) *  (float) Math.pow(t, 0.9);
        float c = alpha *  (float) Math.sqrt(j / 100.0);
        Math.sqrt(alpha * surround / awPlus4);
        float jstar = (1.7f * j) / (1.0f + 0.007f * j);
        float mstar = (float) Math.log(flRoot * c * 0.0228f + 1.0f) * 43.85965f;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);

        return new Cam16Color(hue, c, j, jstar, astar, bstar);
    }

    /**
     * Create a CAM16 color from lightness, chroma, hue
     */
    public static Cam16Color fromJch(float j, float c, float h) {
        // The default conditions supply only flRoot, which turns chroma into colorfulness for a*
        // and b*; j, c and h are stored exactly as given.
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        double jRatio = j / 100.0;
        Math.sqrt(jRatio);
        float awPlus4 = viewingConditions.aw + 4.0f;
        float m = viewingConditions.flRoot * c;
        Math.sqrt(c / (float) Math.sqrt(jRatio) * viewingConditions.surround / awPlus4);
        float jstar = (1.7f * j) / (1.0f + 0.007f * j);
        float mstar = (float) Math.log(m * 0.0228 + 1.0) * 43.85965f;
        double hRad = 3.1415927f * h / 180.0f;
        float astar = mstar * (float) Math.cos(hRad);
        float bstar = mstar * (float) Math.sin(hRad);
        return new Cam16Color(h, c, j, jstar, astar, bstar);
    }

    /**
     * Returns the ARGB color of these CAM16 values under the given viewing conditions.
     */
    public int toXyz(ViewingConditions viewingConditions) {
        // Inverts C = alpha·sqrt(J/100); zero lightness or zero chroma yields alpha 0 instead of a
        // division by zero.
        float a = lightness == 0.0f || chroma == 0.0f ? 0.0f : chroma / (float) Math.sqrt(lightness / 100.0);

        // Recovers t from alpha; 1.1111 is 1/0.9 and undoes the t^0.9 of the forward path.
        float t =  (float) Math.pow(a / Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73), 1.1111111111111112);
        float h = hue;
        float hRad = h * 3.1415927f / 180.0f;

        float eHue = 0.25f * (float) (Math.cos(2.0 + hRad) + 3.8);
        // Inverts the forward J formula to get the achromatic response, then divides it by nbb to
        // get p2.
        float ac = viewingConditions.aw * (float) Math.pow(lightness / 100.0, 1.0 / viewingConditions.surround / viewingConditions.z);
        float p1 = eHue * (50000.0f / 13.0f) * viewingConditions.nc * viewingConditions.ncb;
        float p2 = ac / viewingConditions.nbb;
        float hSin = (float) Math.sin(hRad);
        float hCos = (float) Math.cos(hRad);

        // gamma is the opponent magnitude that reproduces t for this hue and p2; aX and bX split
        // it along the hue angle.
        float gamma = (0.305f + p2) * 23.0f * t / (t * 108.0f * hSin + (11.0f * t * hCos + p1 * 23.0f));
        float aX = gamma * hCos;
        float bX = gamma * hSin;
        float scaledP2 = p2 * 460.0f;
        // Solves the opponent equations back into three post-adaptation responses; all three share
        // the 460·p2 term.
        float rA = (288.0f * bX + (451.0f * aX + scaledP2)) / 1403.0f;
        float gA = (460.0f * p2 - 891.0f * aX - 261.0f * bX) / 1403.0f;
        float bA = (460.0f * p2 - 220.0f * aX - 6300.0f * bX) / 1403.0f;

        // Undoes the compression, using 2.380952 = 1/0.42. When |rA| is above 400 the quotient
        // turns negative and max clamps that channel to 0.
        float rCBase = (float) Math.max(0.0, Math.abs(rA) * 27.13 / (400.0 - Math.abs(rA)));
        float rC = Math.signum(rA) * (100.0f / viewingConditions.fl) *  (float) Math.pow(rCBase, 2.380952380952381);
        float gCBase = (float) Math.max(0.0, Math.abs(gA) * 27.13 / (400.0 - Math.abs(gA)));
        float gC = Math.signum(gA) * (100.0f / viewingConditions.fl) *  (float) Math.pow(gCBase, 2.380952380952381);
        float bCBase = (float) Math.max(0.0, Math.abs(bA) * 27.13 / (400.0 - Math.abs(bA)));
        float bC = Math.signum(bA) * (100.0f / viewingConditions.fl) *  (float) Math.pow(bCBase, 2.380952380952381);
        // Dividing by rgbD reverses the chromatic adaptation that fromInt applies.
        float rF = rC / viewingConditions.rgbD[0];
        float gF = gC / viewingConditions.rgbD[1];
        float bF = bC / viewingConditions.rgbD[2];

        // lmsToXyz maps back to XYZ, and ColorMath.xyzToArgb turns that into the returned value,
        // which is an ARGB int rather than XYZ.
        float x = (HttpAndColorCodec.lmsToXyz[0][0] * rF) + (HttpAndColorCodec.lmsToXyz[0][1] * gF) + (HttpAndColorCodec.lmsToXyz[0][2] * bF);
        float y = (HttpAndColorCodec.lmsToXyz[1][0] * rF) + (HttpAndColorCodec.lmsToXyz[1][1] * gF) + (HttpAndColorCodec.lmsToXyz[1][2] * bF);
        float z = (rF * HttpAndColorCodec.lmsToXyz[2][0]) + (gF * HttpAndColorCodec.lmsToXyz[2][1]) + (bF * HttpAndColorCodec.lmsToXyz[2][2]);

        return ColorMath.xyzToArgb(x, y, z);
    }
}
