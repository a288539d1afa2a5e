package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Extended warning define (the bit of status 767, 1 to 512) to the bit of the hex warning word
 * that carries it. Bits 0x1 to 0x100000 of that word are the status 701 warnings, so the ten
 * extended warnings follow them from 0x200000 up.
 */
public final class FlagBitMap {

    public static Map<Integer, Integer> flagMap = new HashMap<Integer, Integer>();

    static {
        for (int define = 1, bit = 0x200000; define <= 512; define <<= 1, bit <<= 1) {
            flagMap.put(define, bit);
        }
    }
}
