/*
 * Stateless static helpers that append or join strings, do small arithmetic, copy maps, fail a
 * CallbackToFutureAdapter completer and build CameraX surface objects. Helpers that take a
 * StringBuilder change the caller's builder and return its whole contents as a string.
 */
package app.util;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.SurfaceCombination;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class CommonUtils {

    /**
     * Computes (value - scale) * offset + base; for example value 5, scale 2, offset 3 and base 1
     * give (5-2)*3+1 = 10.
     */
    public static float scaleAndOffset(float value, float scale, float offset, float base) {
        return (value - scale) * offset + base;
    }

    /**
     * Integer math that multiplies first and then truncates: 7*3/2+1 gives 21/2 = 10, plus 1, for
     * 11. An offset of 0 throws ArithmeticException, and value*scale can overflow int before the
     * division.
     */
    public static int scaleInt(int value, int scale, int offset, int base) {
        return value * scale / offset + base;
    }

    /**
     * The returned string includes whatever sb already held, and sb keeps the appended text for
     * the caller.
     */
    public static String appendTwo(StringBuilder sb, String str1, String str2) {
        sb.append(str1);
        sb.append(str2);
        return sb.toString();
    }

    public static String appendThree(StringBuilder sb, String str1, String str2, String str3) {
        sb.append(str1);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    /**
     * Puts the parser's current position description in front of str, after any text sb already
     * holds.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String str) {
        sb.append(parser.getPositionDescription());
        sb.append(str);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder newBuilderThree(String str1, String str2, String str3) {
        return new StringBuilder().append(str1).append(str2).append(str3);
    }

    /**
     * Copies before wrapping, so later changes to the argument do not show through the returned
     * view; a null map throws NullPointerException.
     */
    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }

    /**
     * Completes the completer's future exceptionally, so anyone waiting on it gets an
     * ExecutionException whose cause carries text.
     */
    public static void emitText(String text, CallbackToFutureAdapter.Completer emitter) {
        InitializationException error = new InitializationException(text);
        emitter.setException(error);
    }

    /**
     * The fragment is appended through its toString, and the whole builder is logged at debug
     * level under tag.
     */
    public static void logFragment(StringBuilder sb, Fragment fragment, String tag) {
        sb.append(fragment);
        Log.d(tag, sb.toString());
    }

    public static void checkUnmodifiableCopy(HashMap map) {
        Collections.unmodifiableMap(new HashMap(map));
    }

    /**
     * Only obj goes into list; the returned config is newly built from type and size and is not
     * added.
     */
    public static SurfaceConfig addAndCreate(List list, SurfaceConfig obj, SurfaceConfig.ConfigType configType, SurfaceConfig.ConfigSize configSize) {
        list.add(obj);
        return SurfaceConfig.create(configType, configSize);
    }

    /**
     * Adds obj to list and value to arrayList, then returns a new empty SurfaceCombination that
     * holds neither.
     */
    public static SurfaceCombination addBoth(List list, SurfaceConfig obj, ArrayList arrayList, SurfaceCombination value) {
        list.add(obj);
        arrayList.add(value);
        return new SurfaceCombination();
    }

    /**
     * initialCapacity only presizes the builder; the int is appended in decimal, so ("id=", 7)
     * gives "id=7".
     */
    public static String buildStringInt(int initialCapacity, String value1, int value2) {
        StringBuilder sb = new StringBuilder(initialCapacity);
        sb.append(value1);
        sb.append(value2);
        return sb.toString();
    }

    /**
     * Joins four values in order; ("w=", 640, ",h=", 480) gives "w=640,h=480".
     */
    public static String buildStringFive(int initialCapacity, String value1, int value2, String value3, int value4) {
        StringBuilder sb = new StringBuilder(initialCapacity);
        sb.append(value1);
        sb.append(value2);
        sb.append(value3);
        sb.append(value4);
        return sb.toString();
    }

    public static String appendViewDescription(RecyclerView view, StringBuilder sb) {
        sb.append(view.toString());
        return sb.toString();
    }

    /**
     * Plain string concatenation, so a null str becomes the text "null", as in concatInt(null, 3)
     * giving "null3".
     */
    public static String concatInt(String str, int value) {
        return str + value;
    }

    public static String concatTwo(String str1, String str2) {
        return str1 + str2;
    }

    public static String concatThree(String str1, String str2, String str3) {
        return str1 + str2 + str3;
    }
}
