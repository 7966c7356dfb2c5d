// Stand-in for the hand-writing recognition service of quick maths: reads the strokes of a number
// written on the answer board and gives its digits. The strokes are split into digits where they
// stop overlapping from left to right; each digit's points are resampled, scaled and centred, and
// matched as a point cloud against one stored shape for each digit 0-9. A digit that lies far from
// every shape makes the whole writing unrecognised (empty text).
package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class DigitRecogniser {
    /** Points each digit is resampled to. */
    private static final int N = 32;
    /** The largest cloud distance still taken for a digit. */
    private static final double MAX_DISTANCE = 1.7;

    /** One shape each digit, as strokes of x, y pairs in a box 60 wide and 100 high. */
    private static final int[][][] SHAPES = {
            {{30, 0, 9, 15, 0, 50, 9, 85, 30, 100, 51, 85, 60, 50, 51, 15, 30, 0}},
            {{30, 0, 30, 100}},
            {{5, 25, 12, 8, 30, 0, 48, 8, 55, 25, 45, 50, 0, 100, 60, 100}},
            {{5, 10, 30, 0, 52, 12, 50, 35, 25, 48, 52, 60, 57, 82, 35, 100, 3, 90}},
            {{42, 0, 0, 65, 60, 65}, {45, 30, 45, 100}},
            {{55, 0, 10, 0, 5, 45, 35, 38, 55, 55, 55, 82, 35, 100, 3, 92}},
            {{50, 0, 20, 25, 3, 65, 12, 92, 32, 100, 52, 88, 55, 68, 38, 53, 15, 57, 4, 70}},
            {{0, 0, 60, 0, 20, 100}},
            {{55, 15, 30, 0, 5, 15, 12, 35, 48, 62, 55, 85, 30, 100, 5, 85, 12, 62, 48, 35, 55, 15}},
            {{55, 20, 30, 0, 5, 18, 10, 40, 30, 48, 55, 35, 55, 20, 55, 100}},
    };
    private static final double[][][] TEMPLATES = new double[SHAPES.length][][];

    static {
        for (int digit = 0; digit < SHAPES.length; digit++) {
            List<List<double[]>> strokes = new ArrayList<>();
            for (int[] shape : SHAPES[digit]) {
                List<double[]> stroke = new ArrayList<>();
                for (int i = 0; i < shape.length; i += 2) stroke.add(new double[]{shape[i], shape[i + 1]});
                strokes.add(stroke);
            }
            TEMPLATES[digit] = normalise(strokes);
        }
    }

    private DigitRecogniser() {
    }

    /** The digits written in {@code strokes} (the app's strokes, each a list of points), left to right; "" when one matches nothing. */
    static String recognise(JsonArray strokes) {
        List<List<double[]>> all = new ArrayList<>();
        for (JsonElement s : strokes) {
            JsonObject stroke = s.getAsJsonObject();
            List<double[]> points = new ArrayList<>();
            if (stroke.has("points")) {
                for (JsonElement p : stroke.getAsJsonArray("points")) {
                    points.add(new double[]{p.getAsJsonObject().get("x").getAsDouble(), p.getAsJsonObject().get("y").getAsDouble()});
                }
            }
            if (points.size() > 1) all.add(points);
        }
        all.sort((a, b) -> Double.compare(minX(a), minX(b)));
        StringBuilder text = new StringBuilder();
        List<List<double[]>> group = new ArrayList<>();
        double groupRight = 0;
        for (List<double[]> stroke : all) {
            if (!group.isEmpty() && minX(stroke) > groupRight) {
                if (!add(text, group)) return "";
                group = new ArrayList<>();
            }
            groupRight = group.isEmpty() ? maxX(stroke) : Math.max(groupRight, maxX(stroke));
            group.add(stroke);
        }
        if (!group.isEmpty() && !add(text, group)) return "";
        return text.toString();
    }

    /** Appends the digit closest to the strokes of one group; false when none is close enough. */
    private static boolean add(StringBuilder text, List<List<double[]>> group) {
        double[][] cloud = normalise(group);
        int best = -1;
        double bestDistance = MAX_DISTANCE;
        for (int digit = 0; digit < TEMPLATES.length; digit++) {
            double d = distance(cloud, TEMPLATES[digit]);
            if (d < bestDistance) {
                bestDistance = d;
                best = digit;
            }
        }
        if (best < 0) return false;
        text.append(best);
        return true;
    }

    private static double minX(List<double[]> stroke) {
        double min = Double.MAX_VALUE;
        for (double[] p : stroke) min = Math.min(min, p[0]);
        return min;
    }

    private static double maxX(List<double[]> stroke) {
        double max = -Double.MAX_VALUE;
        for (double[] p : stroke) max = Math.max(max, p[0]);
        return max;
    }

    /**
     * N points spaced evenly along the strokes (a stroke's end is not joined to the next one's
     * start), scaled so that the larger side is 1, with their centre at the origin.
     */
    private static double[][] normalise(List<List<double[]>> strokes) {
        double length = 0;
        for (List<double[]> stroke : strokes) {
            for (int i = 1; i < stroke.size(); i++) length += dist(stroke.get(i - 1), stroke.get(i));
        }
        double step = length / (N - 1);
        List<double[]> points = new ArrayList<>();
        double carried = 0;
        for (List<double[]> stroke : strokes) {
            double[] last = stroke.get(0);
            if (points.isEmpty() || step == 0) points.add(last.clone());
            for (int i = 1; i < stroke.size(); i++) {
                double[] next = stroke.get(i);
                double d = dist(last, next);
                while (step > 0 && carried + d >= step && points.size() < N) {
                    double t = (step - carried) / d;
                    last = new double[]{last[0] + t * (next[0] - last[0]), last[1] + t * (next[1] - last[1])};
                    points.add(last);
                    d = dist(last, next);
                    carried = 0;
                }
                carried += d;
                last = next;
            }
        }
        double[] end = strokes.get(strokes.size() - 1).get(strokes.get(strokes.size() - 1).size() - 1);
        while (points.size() < N) points.add(end.clone());
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE, cx = 0, cy = 0;
        for (double[] p : points) {
            minX = Math.min(minX, p[0]);
            maxX = Math.max(maxX, p[0]);
            minY = Math.min(minY, p[1]);
            maxY = Math.max(maxY, p[1]);
            cx += p[0] / N;
            cy += p[1] / N;
        }
        double size = Math.max(Math.max(maxX - minX, maxY - minY), 1e-9);
        double[][] cloud = new double[N][];
        for (int i = 0; i < N; i++) cloud[i] = new double[]{(points.get(i)[0] - cx) / size, (points.get(i)[1] - cy) / size};
        return cloud;
    }

    /** The least distance of two clouds, matched greedily from several starting points both ways. */
    private static double distance(double[][] a, double[][] b) {
        double min = Double.MAX_VALUE;
        int step = (int) Math.floor(Math.sqrt(N));
        for (int start = 0; start < N; start += step) {
            min = Math.min(min, Math.min(cloudDistance(a, b, start), cloudDistance(b, a, start)));
        }
        return min;
    }

    /** Each point of a, from start on, to the nearest point of b not taken yet; earlier pairs weigh more. */
    private static double cloudDistance(double[][] a, double[][] b, int start) {
        boolean[] taken = new boolean[N];
        double sum = 0;
        for (int k = 0; k < N; k++) {
            double[] p = a[(start + k) % N];
            int nearest = -1;
            double nearestDistance = Double.MAX_VALUE;
            for (int j = 0; j < N; j++) {
                if (taken[j]) continue;
                double d = dist(p, b[j]);
                if (d < nearestDistance) {
                    nearestDistance = d;
                    nearest = j;
                }
            }
            taken[nearest] = true;
            sum += (1 - (double) k / N) * nearestDistance;
        }
        return sum;
    }

    private static double dist(double[] a, double[] b) {
        return Math.hypot(a[0] - b[0], a[1] - b[1]);
    }
}
