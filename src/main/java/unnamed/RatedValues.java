package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The nominal voltages, as three digits, that a UPS may report as its rating or be set to, in
 * rising order (the manager lists them in this order).
 */
public final class RatedValues {

    public static List<Integer> supported = new ArrayList<Integer>(Arrays.asList(
            100, 110, 115, 120, 127, 200, 208, 220, 230, 240));
}
