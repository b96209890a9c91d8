/*
 * Combines an HTTP body-length strategy with numeric helpers for pointer velocity tracking.
 * getContentLength reads Transfer-Encoding first and then Content-Length, returning a length or a
 * negative marker. updateCache feeds a sample's points into the tracker's x and y axis buffers and
 * clears them on a reset or on a final sample that arrives late. leastSquaresFit uses dotProduct
 * to fit a polynomial of degree up to 2 by Gram-Schmidt QR decomposition. scaleRatio compares two
 * longs that each pack a pair of floats.
 */
package unnamed;

import java.util.List;

public class TransferLengthResolver implements ContentLengthStrategy {

    public static final TransferLengthResolver INSTANCE = new TransferLengthResolver();

    /**
     * Returns -2 for chunked, -1 for identity or when neither header exists, and otherwise the
     * parsed Content-Length; Transfer-Encoding wins when both headers are present.
     */
    @Override
    public long getContentLength(EntryStore entry_store) throws HttpMessageException {
        ArgumentChecks.checkNotNull(entry_store, "HTTP message");
        Header transferEncodingHdr = entry_store.findByKey("Transfer-Encoding");

        if (transferEncodingHdr != null) {
            String s = transferEncodingHdr.getValue();
            if ("chunked".equalsIgnoreCase(s)) {
                // Chunked coding is rejected for messages at HTTP/1.0 or older.
                if (entry_store.getSchema().isAtMost(HttpVersions.HTTP_1_0)) {
                    throw new HttpMessageException("Chunked transfer encoding not allowed for "
                            + entry_store.getSchema());
                }
                return -2L;
            } else if ("identity".equalsIgnoreCase(s)) {
                return -1L;
            } else {
                // Any other coding value, including a list such as "gzip, chunked", matches
                // neither branch and is rejected.
                throw new HttpMessageException("Unsupported transfer encoding: " + s);
            }
        }
        Header contentlengthHdr = entry_store.findByKey("Content-Length");
        if (contentlengthHdr != null) {
            String s = contentlengthHdr.getValue();
            try {
                // "12a" fails to parse, and "-5" parses but is negative; both end in
                // HttpMessageException.
                long len = Long.parseLong(s);
                if (len < 0) {
                    throw new HttpMessageException("Negative content length: " + s);
                }
                return len;
            } catch (NumberFormatException e) {
                throw new HttpMessageException("Invalid content length: " + s);
            }
        }
        return -1L;
    }

    /**
     * Each long packs two floats, one in the high 32 bits and one in the low 32 bits. The result
     * is the smaller of the two end/start ratios; e.g. start (100, 50) and end (200, 75) gives
     * min(2.0, 1.5) = 1.5.
     */
    public static final float scaleRatio(long start, long end) {
        return Math.min(
            Float.intBitsToFloat((int) (end >> 32)) / Float.intBitsToFloat((int) (start >> 32)),
            Float.intBitsToFloat((int) end) / Float.intBitsToFloat((int) start)
        );
    }

    /**
     * Adds a sample's historic points and current position, each shifted by psi through
     * PackedOffset.plus, to the tracker's fling state, then records the sample's timestamp.
     */
    public static final void updateCache(
        ScalarVelocityTracker tracker,
        VelocitySample velocitySample,
        long psi
    ) {
        // State
        VelocityState flingDecay = tracker.flingDecay;
        VelocityAxis y = flingDecay.y;
        VelocityAxis x = flingDecay.x;

        // Compute timestamp
        boolean reset = SampleChecks.isReset(velocitySample);
        long timestamp = velocitySample.timestamp;
        if (reset) {
            // Clearing both axes and the last timestamp discards the earlier gesture, so a new one
            // starts from empty buffers.
            ArrayUtils.fill(x.samples, null);
            x.sampleCount = 0;
            ArrayUtils.fill(y.samples, null);
            y.sampleCount = 0;
            flingDecay.lastTimestamp = 0;
        }

        // Add historic and current offsets
        if (!SampleChecks.isFinal(velocitySample))  {
            List points = velocitySample.points;
            // A null point list counts as empty; in that case only the current position is added.
            if (points == null) {
                points = CollectionConstants.EMPTY_LIST;
            }
            int len = points.size();
            for (int i = 0; i < len; i += 1) {
                VelocityPoint velocityPoint = (VelocityPoint)points.get(i);
                flingDecay.addSample(
                    velocityPoint.timestamp,
                    PackedOffset.plus(
                        velocityPoint.offset,
                        psi
                    )
                );
            }
            flingDecay.addSample(timestamp, PackedOffset.plus(velocitySample.position, psi));
        }

        // Reset when the final sample arrives too long after the previous one
        if (SampleChecks.isFinal(velocitySample) &&  timestamp - flingDecay.lastTimestamp > 40) {
            // A final sample more than 40 time units after the last recorded one clears the
            // buffers; e.g. last 100 and final 150 differ by 50, which is more than 40, so the
            // buffers reset.
            ArrayUtils.fill(x.samples, null);
            x.sampleCount = 0;
            ArrayUtils.fill(y.samples, null);
            y.sampleCount = 0;
            flingDecay.lastTimestamp = 0;
        }

        // Set after any reset, so the next gap is measured from this sample.
        flingDecay.lastTimestamp = timestamp;
    }

    /**
     * Loops over arr1's length, so arr2 needs at least as many elements.
     */
    public static final float dotProduct(float[] arr1, float[] arr2) {
        int len = arr1.length;
        int i = 0;
        float res = 0.0f;
        while (i < len) {
            res += arr1[i] * arr2[i];
            i += 1;
        }
        return res;
    }

    /**
     * Fits y ≈ c0 + c1·x + c2·x² over the first n points and writes the coefficients into
     * resultArray, which needs degree + 1 slots. arr holds the orthonormal Q columns and arr2 the
     * upper-triangular R.
     */
    public static final void leastSquaresFit(
        float[] x,
        float[] y,
        int n,
        float[] resultArray
    ) {
        // n == 0 is only logged; the degree then becomes -1, every loop is skipped and resultArray
        // is left untouched.
        if (n == 0) {
            PreconditionLogger.log("At least one point must be provided");
        }

        // E.g. 2 points give degree 1, a line; 3 or more give degree 2.
        int degree = Math.min(2, n - 1);

        int numCoeffs = degree + 1;

        float[][] vanderMonte = new float[numCoeffs][];
        for (int i = 0; i < numCoeffs; i += 1) {
            vanderMonte[i] = new float[n];
        }

        // vanderMonte[j][row] holds x[row] to the power j, built by multiplying the previous power
        // by x[row].
        for (int row = 0; row < n; row += 1) {
            float[] rowArray = vanderMonte[0];
            rowArray[row] = 1.0f;
            for (int nextCol = 1; nextCol < numCoeffs; nextCol += 1) {
                rowArray = vanderMonte[nextCol];
                rowArray[row] = vanderMonte[nextCol - 1][row] * x[row];
            }
        }

        float[][] arr = new float[numCoeffs][];
        int i = 0;
        while (i < numCoeffs) {
            arr[i] = new float[n];
            i += 1;
        }

        float[][] arr2 = new float[numCoeffs][];
        i = 0;
        while (i < numCoeffs) {
            arr2[i] = new float[numCoeffs];
            i += 1;
        }

        // Gram-Schmidt orthogonalization applied to the Vandermonde matrix
        for (int col = 0; col < numCoeffs; col += 1) {
            float[] outVector = arr[col];
            System.arraycopy(vanderMonte[col], 0, outVector, 0, n);
            for (int iterCol = 0; iterCol < col; iterCol += 1) {
                float[] v = arr[iterCol];
                // Subtracts the projection onto each earlier orthonormal vector, which leaves
                // outVector orthogonal to all of them.
                float proj = dotProduct(outVector, v);
                for (int iterRow = 0; iterRow < n; iterRow += 1) {
                    outVector[iterRow] = outVector[iterRow] - (v[iterRow] * proj);
                }
            }

            float magnitude = (float) Math.sqrt(dotProduct(outVector, outVector));
            // The magnitude is floored at 1e-6 so a degenerate column, such as one from repeated x
            // values, does not divide by zero.
            if (magnitude < 1.0E-6f) {
                magnitude = 1.0E-6f;
            }
            float invMagnitude = 1.0f / magnitude;
            for (int iterRow = 0; iterRow < n; iterRow += 1) {
                outVector[iterRow] = outVector[iterRow] * invMagnitude;
            }

            float[] rArray = arr2[col];
            for (int iterCol = 0; iterCol < numCoeffs; iterCol += 1) {
                // R is upper triangular: entries left of the diagonal are zero, and the rest are
                // the dot product of this q column with Vandermonde column iterCol.
                rArray[iterCol] = iterCol < col ? 0.0f : dotProduct(outVector, vanderMonte[iterCol]);
            }
        }

        // Back substitution against the upper-triangular matrix
        for (int d = degree; -1 < d; d--) {
            // Solves R·c = Qᵀ·y from the highest coefficient down, subtracting terms already
            // solved; e.g. with degree 1, c1 = (q1·y)/R11, then c0 = (q0·y − R01·c1)/R00.
            float value = dotProduct(arr[d], y);
            float[] rArray = arr2[d];
            if (d + 1 <= degree) {
                for (int coeffColumn = degree; coeffColumn >= d + 1; coeffColumn -= 1) {
                    value -= rArray[coeffColumn] * resultArray[coeffColumn];
                }
            }
            resultArray[d] = value / rArray[d];
        }
    }
}
