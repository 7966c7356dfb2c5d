// Stand-in for fftpack's RealDoubleFFT (the Java port of FFTPACK's real transform, not served by any
// registry): ft(x) replaces x by its forward transform in FFTPACK's packed order (r0, then re/im of
// each frequency, then the Nyquist term for even n), computed here as a plain DFT.
package ca.uol.aig.fftpack;

public class RealDoubleFFT {
    private final int n;

    public RealDoubleFFT(int n) {
        this.n = n;
    }

    public void ft(double[] x) {
        double[] out = new double[n];
        for (int k = 0; k <= n / 2; k++) {
            double re = 0, im = 0;
            for (int j = 0; j < n; j++) {
                double a = 2 * Math.PI * j * k / n;
                re += x[j] * Math.cos(a);
                im -= x[j] * Math.sin(a);
            }
            if (k == 0) {
                out[0] = re;
            } else if (2 * k == n) {
                out[n - 1] = re;
            } else {
                out[2 * k - 1] = re;
                out[2 * k] = im;
            }
        }
        System.arraycopy(out, 0, x, 0, n);
    }
}
