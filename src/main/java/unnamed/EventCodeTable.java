/*
 * Classifies numeric event ids into levels 2, 1 or 0 by their position in fixed lists that are
 * filled once when the class loads. A level depends on where an id sits relative to a marker id in
 * its list, not on the id's value. Each lookup finds the id's index with indexOf and compares it
 * with the marker's index, which is also found with indexOf on every call. getLevel searches
 * eventIds, then the second and third lists; getLevelFromGroups searches eventIds, then the fourth
 * list. Both hand an eventIds hit to getLevelAt, and an id found in no searched list gets level 0.
 */
package unnamed;

import java.util.ArrayList;

public final class EventCodeTable {
    /**
     * Holds 82 ids whose order is meaningful: indices 0-7 (ids 1 to 4, then 205, 209, 208, 207)
     * are level 2, indices 8-56 (id 5 through id 213) are level 1, and indices 57-81 (from id 17
     * on) are level 0. The list is public and mutable, so any insertion or removal by other code
     * moves these boundaries and the warning ranges. Entries are boxed Integers, so indexOf with
     * an int id matches by value.
     */
    public static final ArrayList eventIds = new ArrayList();
    /**
     * In getLevel, ids 189, 186 and 187 sit before the marker 177 and get level 2; every later
     * entry, 177 included, gets level 1.
     */
    private static ArrayList secondGroupIds;
    /**
     * In getLevel, every entry except the last one, 176, gets level 1; 176 itself gets 0.
     */
    private static ArrayList thirdGroupIds;
    /**
     * Consulted only by getLevelFromGroups: the entries before 402 (ids 409 to 425) get level 2,
     * 402 gets 1, and 401, 403 to 408 and 426 get 0.
     */
    private static ArrayList fourthGroupIds;

    static {
        EventCodeTable.eventIds.add(1);
        EventCodeTable.eventIds.add(2);
        EventCodeTable.eventIds.add(3);
        EventCodeTable.eventIds.add(4);
        EventCodeTable.eventIds.add(205);
        EventCodeTable.eventIds.add(209);
        EventCodeTable.eventIds.add(208);
        EventCodeTable.eventIds.add(207);
        // Marker for getLevelAt: its index, 8, is the first index past level 2. Without this
        // entry, indexOf returns -1 and no id can reach level 2.
        EventCodeTable.eventIds.add(5);
        EventCodeTable.eventIds.add(16);
        EventCodeTable.eventIds.add(7);
        EventCodeTable.eventIds.add(8);
        EventCodeTable.eventIds.add(45);
        EventCodeTable.eventIds.add(9);
        EventCodeTable.eventIds.add(10);
        EventCodeTable.eventIds.add(12);
        EventCodeTable.eventIds.add(13);
        EventCodeTable.eventIds.add(11);
        EventCodeTable.eventIds.add(14);
        EventCodeTable.eventIds.add(15);
        EventCodeTable.eventIds.add(33);
        EventCodeTable.eventIds.add(35);
        EventCodeTable.eventIds.add(36);
        EventCodeTable.eventIds.add(44);
        EventCodeTable.eventIds.add(37);
        EventCodeTable.eventIds.add(38);
        EventCodeTable.eventIds.add(39);
        EventCodeTable.eventIds.add(40);
        EventCodeTable.eventIds.add(41);
        EventCodeTable.eventIds.add(42);
        EventCodeTable.eventIds.add(49);
        EventCodeTable.eventIds.add(50);
        EventCodeTable.eventIds.add(51);
        EventCodeTable.eventIds.add(34);
        EventCodeTable.eventIds.add(52);
        EventCodeTable.eventIds.add(53);
        EventCodeTable.eventIds.add(54);
        EventCodeTable.eventIds.add(55);
        EventCodeTable.eventIds.add(57);
        EventCodeTable.eventIds.add(58);
        EventCodeTable.eventIds.add(56);
        EventCodeTable.eventIds.add(43);
        EventCodeTable.eventIds.add(206);
        EventCodeTable.eventIds.add(203);
        EventCodeTable.eventIds.add(204);
        EventCodeTable.eventIds.add(301);
        EventCodeTable.eventIds.add(303);
        EventCodeTable.eventIds.add(305);
        EventCodeTable.eventIds.add(307);
        EventCodeTable.eventIds.add(309);
        EventCodeTable.eventIds.add(311);
        EventCodeTable.eventIds.add(313);
        EventCodeTable.eventIds.add(315);
        EventCodeTable.eventIds.add(210);
        EventCodeTable.eventIds.add(211);
        EventCodeTable.eventIds.add(212);
        EventCodeTable.eventIds.add(213);
        // Marker at index 57, where level 0 begins; it also opens the first warning range, which
        // ends at id 6 at index 58.
        EventCodeTable.eventIds.add(17);
        EventCodeTable.eventIds.add(6);
        EventCodeTable.eventIds.add(18);
        EventCodeTable.eventIds.add(19);
        EventCodeTable.eventIds.add(20);
        EventCodeTable.eventIds.add(21);
        EventCodeTable.eventIds.add(22);
        EventCodeTable.eventIds.add(23);
        EventCodeTable.eventIds.add(24);
        EventCodeTable.eventIds.add(25);
        EventCodeTable.eventIds.add(26);
        EventCodeTable.eventIds.add(27);
        EventCodeTable.eventIds.add(28);
        EventCodeTable.eventIds.add(29);
        EventCodeTable.eventIds.add(30);
        EventCodeTable.eventIds.add(31);
        EventCodeTable.eventIds.add(32);
        // Index 74. Together with 316 at index 81 it bounds the second warning range, so the eight
        // even ids from 302 to 316 are all warnings.
        EventCodeTable.eventIds.add(302);
        EventCodeTable.eventIds.add(304);
        EventCodeTable.eventIds.add(306);
        EventCodeTable.eventIds.add(308);
        EventCodeTable.eventIds.add(310);
        EventCodeTable.eventIds.add(312);
        EventCodeTable.eventIds.add(314);
        EventCodeTable.eventIds.add(316);
        EventCodeTable.secondGroupIds = new ArrayList();
        EventCodeTable.secondGroupIds.add(189);
        EventCodeTable.secondGroupIds.add(186);
        EventCodeTable.secondGroupIds.add(187);
        EventCodeTable.secondGroupIds.add(177);
        EventCodeTable.secondGroupIds.add(178);
        EventCodeTable.secondGroupIds.add(179);
        EventCodeTable.secondGroupIds.add(180);
        EventCodeTable.secondGroupIds.add(182);
        EventCodeTable.secondGroupIds.add(183);
        EventCodeTable.secondGroupIds.add(184);
        EventCodeTable.secondGroupIds.add(185);
        EventCodeTable.secondGroupIds.add(188);
        EventCodeTable.secondGroupIds.add(190);
        EventCodeTable.thirdGroupIds = new ArrayList();
        EventCodeTable.thirdGroupIds.add(125);
        EventCodeTable.thirdGroupIds.add(128);
        EventCodeTable.thirdGroupIds.add(126);
        EventCodeTable.thirdGroupIds.add(127);
        EventCodeTable.thirdGroupIds.add(129);
        EventCodeTable.thirdGroupIds.add(172);
        EventCodeTable.thirdGroupIds.add(61);
        EventCodeTable.thirdGroupIds.add(62);
        EventCodeTable.thirdGroupIds.add(173);
        EventCodeTable.thirdGroupIds.add(63);
        EventCodeTable.thirdGroupIds.add(80);
        EventCodeTable.thirdGroupIds.add(64);
        EventCodeTable.thirdGroupIds.add(65);
        EventCodeTable.thirdGroupIds.add(66);
        EventCodeTable.thirdGroupIds.add(68);
        EventCodeTable.thirdGroupIds.add(69);
        EventCodeTable.thirdGroupIds.add(70);
        EventCodeTable.thirdGroupIds.add(71);
        EventCodeTable.thirdGroupIds.add(72);
        EventCodeTable.thirdGroupIds.add(73);
        EventCodeTable.thirdGroupIds.add(74);
        EventCodeTable.thirdGroupIds.add(75);
        EventCodeTable.thirdGroupIds.add(76);
        EventCodeTable.thirdGroupIds.add(77);
        EventCodeTable.thirdGroupIds.add(78);
        EventCodeTable.thirdGroupIds.add(79);
        EventCodeTable.thirdGroupIds.add(87);
        EventCodeTable.thirdGroupIds.add(86);
        EventCodeTable.thirdGroupIds.add(85);
        EventCodeTable.thirdGroupIds.add(84);
        EventCodeTable.thirdGroupIds.add(83);
        EventCodeTable.thirdGroupIds.add(82);
        EventCodeTable.thirdGroupIds.add(81);
        EventCodeTable.thirdGroupIds.add(93);
        EventCodeTable.thirdGroupIds.add(94);
        EventCodeTable.thirdGroupIds.add(112);
        EventCodeTable.thirdGroupIds.add(174);
        EventCodeTable.thirdGroupIds.add(95);
        EventCodeTable.thirdGroupIds.add(96);
        EventCodeTable.thirdGroupIds.add(97);
        EventCodeTable.thirdGroupIds.add(98);
        EventCodeTable.thirdGroupIds.add(99);
        EventCodeTable.thirdGroupIds.add(100);
        EventCodeTable.thirdGroupIds.add(101);
        EventCodeTable.thirdGroupIds.add(102);
        EventCodeTable.thirdGroupIds.add(103);
        EventCodeTable.thirdGroupIds.add(104);
        EventCodeTable.thirdGroupIds.add(105);
        EventCodeTable.thirdGroupIds.add(106);
        EventCodeTable.thirdGroupIds.add(107);
        EventCodeTable.thirdGroupIds.add(108);
        EventCodeTable.thirdGroupIds.add(109);
        EventCodeTable.thirdGroupIds.add(110);
        EventCodeTable.thirdGroupIds.add(157);
        EventCodeTable.thirdGroupIds.add(158);
        EventCodeTable.thirdGroupIds.add(159);
        EventCodeTable.thirdGroupIds.add(160);
        EventCodeTable.thirdGroupIds.add(161);
        EventCodeTable.thirdGroupIds.add(162);
        EventCodeTable.thirdGroupIds.add(163);
        EventCodeTable.thirdGroupIds.add(164);
        EventCodeTable.thirdGroupIds.add(165);
        EventCodeTable.thirdGroupIds.add(175);
        // Last entry, at index 63. Appending an id after it would give the new id level 0, because
        // only indices below 63 return 1.
        EventCodeTable.thirdGroupIds.add(176);
        EventCodeTable.fourthGroupIds = new ArrayList();
        EventCodeTable.fourthGroupIds.add(418);
        EventCodeTable.fourthGroupIds.add(419);
        EventCodeTable.fourthGroupIds.add(420);
        EventCodeTable.fourthGroupIds.add(421);
        EventCodeTable.fourthGroupIds.add(422);
        EventCodeTable.fourthGroupIds.add(423);
        EventCodeTable.fourthGroupIds.add(424);
        EventCodeTable.fourthGroupIds.add(425);
        EventCodeTable.fourthGroupIds.add(417);
        EventCodeTable.fourthGroupIds.add(409);
        EventCodeTable.fourthGroupIds.add(410);
        EventCodeTable.fourthGroupIds.add(411);
        EventCodeTable.fourthGroupIds.add(412);
        EventCodeTable.fourthGroupIds.add(413);
        EventCodeTable.fourthGroupIds.add(414);
        EventCodeTable.fourthGroupIds.add(415);
        EventCodeTable.fourthGroupIds.add(416);
        EventCodeTable.fourthGroupIds.add(402);
        EventCodeTable.fourthGroupIds.add(401);
        EventCodeTable.fourthGroupIds.add(403);
        EventCodeTable.fourthGroupIds.add(404);
        EventCodeTable.fourthGroupIds.add(405);
        EventCodeTable.fourthGroupIds.add(406);
        EventCodeTable.fourthGroupIds.add(407);
        EventCodeTable.fourthGroupIds.add(408);
        EventCodeTable.fourthGroupIds.add(426);
    }

    /**
     * Tries eventIds first, then the second list, then the third, and returns at the first hit, so
     * an id placed in two lists would follow the earlier list's rule. The fourth list is never
     * searched here, so 418 gives 0 from this method but 2 from getLevelFromGroups. Example: 45
     * sits at eventIds index 12, between 8 and 57, so it gets 1; 186 sits at index 1 of the second
     * list, before 177 at index 3, so it gets 2.
     */
    public static int getLevel(final int id) {
        int res;
        if ((res = EventCodeTable.eventIds.indexOf(id)) != -1) {
            return getLevelAt(res);
        }
        if ((res = EventCodeTable.secondGroupIds.indexOf(id)) != -1) {
            final int res2 = res;
            if (res2 == -1) {
                return 0;
            }
            if (res2 < EventCodeTable.secondGroupIds.indexOf(177)) {
                return 2;
            }
            return 1;
        }
        else {
            if ((res = EventCodeTable.thirdGroupIds.indexOf(id)) != -1) {
                if (res != -1 && res < EventCodeTable.thirdGroupIds.indexOf(176)) {
                    return 1;
                }
                return 0;
            }
            else {
                return 0;
            }
        }
    }

    /**
     * Takes an eventIds index, not an id. -1, and any index from 57 up including ones past the
     * end, gives 0; indices 0 to 7 give 2; indices 8 to 56 give 1. For example, index 4 (id 205)
     * gives 2 and index 57 (id 17) gives 0.
     */
    public static int getLevelAt(final int res) {
        if (res == -1) {
            return 0;
        }
        if (res < EventCodeTable.eventIds.indexOf(5)) {
            return 2;
        }
        if (res < EventCodeTable.eventIds.indexOf(17)) {
            return 1;
        }
        return 0;
    }

    /**
     * Reverses an indexOf: index 8 returns id 5, while any index outside 0 to 81, such as 82 or
     * -1, returns -1.
     */
    public static int getEventIdAt(final int ind) {
        if (ind >= 0 && ind < EventCodeTable.eventIds.size()) {
            return (Integer) EventCodeTable.eventIds.get(ind);
        }
        return -1;
    }

    /**
     * True only when the id's index lies from 57 (id 17) to 58 (id 6), or from 74 (id 302) to 81
     * (id 316). An unlisted id has index -1, which is below both lower bounds, so it returns
     * false. Ids 18 to 32 have level 0 but fall in neither range.
     */
    public static boolean isInWarningRange(final int evId) {
        final int ind = EventCodeTable.eventIds.indexOf(evId);
        if (ind >= EventCodeTable.eventIds.indexOf(17) && ind <= EventCodeTable.eventIds.indexOf(6)) {
            return true;
        }
        if (ind >= EventCodeTable.eventIds.indexOf(302) && ind <= EventCodeTable.eventIds.indexOf(316)) {
            return true;
        }
        return false;
    }

    /**
     * Checks eventIds first and passes a hit to getLevelAt; only ids missing from eventIds reach
     * the fourth list, and the second and third lists are never searched, so 186 gives 0 here.
     * Example: 420 sits at index 2, below 402's index of 17, so it gets 2; 402 itself gets 1; 426
     * at index 25 and ids found in no list get 0.
     */
    public static int getLevelFromGroups(final int id) {
        int res;
        if ((res = EventCodeTable.eventIds.indexOf(id)) == -1) {
            res = EventCodeTable.fourthGroupIds.indexOf(id);
            final int res2 = res;
            if (res2 != -1) {
                if (res2 < EventCodeTable.fourthGroupIds.indexOf(402)) {
                    return 2;
                }
                if (res2 < EventCodeTable.fourthGroupIds.indexOf(401)) {
                    return 1;
                }
            }
            return 0;
        }
        return getLevelAt(res);
    }
}
