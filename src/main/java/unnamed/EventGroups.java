package unnamed;

/**
 * Event ids of the SMR (modular UPS) and ATS rows of the event-action tables, in row order: row i
 * of a table is stored under id i of its array (mail 316, SMS 319). The ids are those EventCodes
 * gives to the rows' text keys.
 */
public final class EventGroups {
    public static final int[] smrEventIds = {
        125, 128, 126, 127, 129, 172, 176,
        61, 62, 173, 63, 80, 64, 65, 66, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79,
        87, 86, 85, 84, 83, 82, 81,
        93, 112, 174, 95, 96, 97, 98, 99, 100, 102, 103, 104, 105, 106, 107, 108, 109, 110,
        157, 158, 159, 160, 161, 162, 163, 164, 165, 175 };

    public static final int[] atsEventIds = {
        177, 178, 179, 180, 181, 182, 183, 184, 185, 186, 187, 188, 189 };
}
