// Stands in for TextDrawable's ColorGenerator (com.amulyakhare:com.amulyakhare.textdrawable), which
// no registry here serves: picks avatar background colours from a fixed palette.
package com.amulyakhare.textdrawable.util;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class ColorGenerator {

    public static final ColorGenerator DEFAULT = new ColorGenerator(Arrays.asList(
            0xfff16364, 0xfff58559, 0xfff9a43e, 0xffe4c62e, 0xff67bf74,
            0xff59a2be, 0xff2093cd, 0xffad62a7, 0xff805781));

    private final List<Integer> colors;
    private final Random random = new Random(System.currentTimeMillis());

    private ColorGenerator(List<Integer> colors) {
        this.colors = colors;
    }

    public int getRandomColor() {
        return colors.get(random.nextInt(colors.size()));
    }

    /**
     * The same key always gives the same colour.
     */
    public int getColor(Object key) {
        return colors.get((key.hashCode() & 0x7fffffff) % colors.size());
    }
}
