package unnamed;

/**
 * The text commands of the serial UPS protocols, by command index (0 to 205). A command goes out
 * as commands[index] + parameter + terminator; the reply is read up to its CR. Indexes 6 to 17
 * and the setting commands are normally sent with the full text the manager stored, so their
 * entries here are the prefixes that text starts with. A query answers with the fields the parser
 * of its index reads; "<name>?" reads back the setting "<name>" writes.
 */
public final class CommandTable {

    public static String terminator = "\r";

    /**
     * Reply wait in milliseconds when a command has no entry of its own.
     */
    public static int defaultTimeout = 500;

    public static String[] commands = {
        "Q",                    // 0 beeper on / off
        "Q1",                   // 1 status: 47 characters, Q1 layout
        "QS",                   // 2 type 1 status, 62 to 74 characters
        "QF",                   // 3 fault record, 57 or 58 characters
        "QI",                   // 4 model and rating, comma separated
        "QP",                   // 5 bypass and audible settings, 28 to 30 characters
        "",                     // 6 any text: sent as given (SNMP default code)
        "PF",                   // 7
        "T",                    // 8 battery test, 10 seconds
        "TL",                   // 9 battery test until battery low
        "T",                    // 10 battery test for T<nn> minutes
        "S",                    // 11 shutdown: S<delay>
        "S",                    // 12 shutdown and restore: S<delay>R<minutes>
        "C",                    // 13 cancel shutdown
        "CT",                   // 14 cancel battery test
        "CB",                   // 15 change baud rate: CB24 = 2400
        "PE",                   // 16
        "PD",                   // 17
        "QN",                   // 18 model name
        "F",                    // 19 rating: #MMM.M QQQ SS.SS RR.R, 22 to 24 characters
        "QA",                   // 20 unit status by address: QA,<hex address>
        "QV",                   // 21 unit values: QV,<address>
        "QW",                   // 22 phase values: QW,<address>
        "QC",                   // 23 reply starts with C
        "GR?",                  // 24 GR<digit>
        "AR?",                  // 25 AR<digit>
        "AT?",                  // 26 AT<digit>
        "IP?",                  // 27 IP<W|G|N>
        "EB?",                  // 28 (<two digits>
        "QT",                   // 29 three digits
        "SD?",                  // 30 SD<digit>
        "GR",                   // 31
        "AR",                   // 32
        "AT",                   // 33
        "IP",                   // 34
        "RV",                   // 35 changes the values read back with F
        "EB",                   // 36
        "QG",                   // 37 module group: QG,0<group>
        "QY",                   // 38 parallel system totals, 167 to 169 characters
        "PI",                   // 39 protocol id: (<two hex digits>, or PADA
        "EF?",                  // 40 (<low> <high>
        "EF",                   // 41
        "EV?",                  // 42 (<high> <low>
        "EV",                   // 43
        "ES?",                  // 44 (<digit>
        "ES",                   // 45
        "CS?",                  // 46 (<digit>
        "CS",                   // 47
        "QMOD",                 // 48 work mode: (<hex digit>
        "",                     // 49
        "",                     // 50
        "BF?",                  // 51 (<value> <value>
        "BF",                   // 52
        "BL?",                  // 53 (<value> <value>
        "BL",                   // 54
        "QR",                   // 55 module: QR0,<hex>; QR1,<hex> lights the module
        "QK",                   // 56 module: QK0,<hex>
        "QJ",                   // 57 module: QJ0,<hex>
        "QX",                   // 58 module: QX,<hex>
        "QZ",                   // 59 module: QZ,<hex>
        "QH",                   // 60 module: QH,<hex>
        "FH",                   // 61
        "FS",                   // 62 answered with ACK
        "VS",                   // 63 answered with ACK
        "VHLS",                 // 64 answered with ACK
        "VLLS",                 // 65 answered with ACK
        "LVS",                  // 66 answered with ACK
        "PLS",                  // 67 answered with ACK
        "FR",                   // 68 answered with ACK
        "SI",                   // 69 answered with ACK
        "SOP",                  // 70 answered with ACK
        "SMHLS",                // 71 answered with ACK
        "SMLLS",                // 72 answered with ACK
        "SIHLS",                // 73 answered with ACK
        "SILLS",                // 74 answered with ACK
        "PA",                   // 75 answered with ACK
        "QSY",                  // 76 port state of a parallel system, 77 or 78 characters
        "VSR",                  // 77 answered with ACK
        "CLS",                  // 78 answered with ACK
        "OVS",                  // 79 answered with ACK
        "RST",                  // 80 answered with ACK
        "SR",                   // 81 answered with ACK
        "QU",                   // 82 status, 110 characters
        "QUP",                  // 83 phase values, 80 characters
        "QUM",                  // 84 module status: QUM,<hex>
        "FT",                   // 85 answered with ACK
        "FM",                   // 86 answered with ACK
        "",                     // 87
        "QB",                   // 88 (<five digits>
        "QE",                   // 89 (<8 status digits> <fault pairs>
        "",                     // 90
        "",                     // 91
        "",                     // 92
        "QD",                   // 93 identification, 74 to 80 characters
        "V?",                   // 94 (V<three digits>
        "V",                    // 95 V<three digits>
        "",                     // 96
        "",                     // 97
        "",                     // 98
        "",                     // 99
        "",                     // 100
        "",                     // 101
        "",                     // 102
        "CF50",                 // 103 answered with ACK
        "CF60",                 // 104 answered with ACK
        "BT",                   // 105 answered with ACK
        "SCE",                  // 106 answered with ACK
        "BPV?",                 // 107 (<two digits>
        "BPV",                  // 108 answered with ACK
        "BPN?",                 // 109 (<digit>
        "BPN",                  // 110 answered with ACK
        "BAH?",                 // 111 (<four digits>
        "BAH",                  // 112 answered with ACK
        "BCC?",                 // 113 (<five digits>
        "BCC",                  // 114 answered with ACK
        "BTL?",                 // 115 (<value> <value>
        "BTL",                  // 116 answered with ACK
        "FUNCD",                // 117 answered with ACK
        "FUNCE",                // 118 answered with ACK
        "FUNC?",                // 119 (<8 hex digits>
        "QO",                   // 120 (<output frequency>
        "QOF?",                 // 121 (<sign><two digits>
        "QIV",                  // 122 input phase values
        "QIF",                  // 123 input phase values
        "QOV",                  // 124 output values
        "QTP",                  // 125 temperature
        "QID",                  // 126 identification
        "QST",                  // 127 status
        "",                     // 128
        "BUZW=",                // 129
        "",                     // 130
        "",                     // 131
        "MASTERW=",             // 132
        "SETNOMVW=",            // 133
        "SETSYNWINW=",          // 134
        "SETDLYTIMEW=",         // 135
        "SVADJW=",              // 136
        "SFADJW=",              // 137
        "QBT",                  // 138 battery temperature, 7 or 10 characters
        "QBM",                  // 139 battery values, 24 to 29 characters
        "QRE",                  // 140 module: QRE0,<hex>
        "LVHL?",                // 141 (<three digits> <three digits>
        "SPI?",                 // 142 (<digit>
        "QDS",                  // 143 dry contact: QDS<digit>
        "LVHL",                 // 144 answered with ACK
        "SPI",                  // 145 answered with ACK
        "DS",                   // 146 answered with ACK
        "CB?",                  // 147 (<baud / 100>
        "PA?",                  // 148 (<four digits>
        "VS?",                  // 149 (<three digits>
        "FS?",                  // 150 (<two digits>
        "VHLS?",                // 151 (<three digits>
        "VLLS?",                // 152 (<three digits>
        "LVS?",                 // 153 (<five characters>
        "PLS?",                 // 154 (<three digits>
        "FR?",                  // 155 (<digit>
        "QIA",                  // 156 inverter address: QIA<hex>
        "QSN",                  // 157 serial number
        "QCH",                  // 158 (<charging digit>
        "QBC",                  // 159 battery count
        "",                     // 160
        "QML",                  // 161 module line
        "TD?",                  // 162
        "TD",                   // 163
        "CU?",                  // 164
        "CU",                   // 165
        "LM?",                  // 166
        "LM",                   // 167
        "SL?",                  // 168
        "SL",                   // 169
        "BM?",                  // 170
        "BM",                   // 171
        "BO?",                  // 172
        "BO",                   // 173
        "SF?",                  // 174
        "SF",                   // 175
        "NB?",                  // 176
        "NB",                   // 177
        "BB?",                  // 178
        "BB",                   // 179
        "BA?",                  // 180
        "BA",                   // 181
        "QMA",                  // 182 module list: count, value, address/data pairs
        "QMT",                  // 183 module totals, 96 characters
        "QMV",                  // 184 module values: QMV,<hex>
        "QMS",                  // 185 module status: QMS,<hex>
        "",                     // 186
        "ON1,",                 // 187 outlet 1 on: ON1,<delay>
        "OS1?",                 // 188 (<state>
        "OFF1,",                // 189 outlet 1 off
        "DOF1?",                // 190 (<value> <delay>
        "DOF1,",                // 191 outlet 1 off delay
        "DON1?",                // 192 (<value> <delay>
        "DON1,",                // 193 outlet 1 on delay
        "",                     // 194
        "ON2,",                 // 195 outlet 2 on
        "OS2?",                 // 196 (<state>
        "OFF2,",                // 197 outlet 2 off
        "DOF2?",                // 198 (<value> <delay>
        "DOF2,",                // 199 outlet 2 off delay
        "DON2?",                // 200 (<value> <delay>
        "DON2,",                // 201 outlet 2 on delay
        "OC1?",                 // 202 (<value> <value>
        "OC2?",                 // 203 (<value> <value>
        "OS0?",                 // 204 (<state>
        "OSA?"                  // 205 (<digit> <digit>
    };

    /**
     * The manager's outlet dialog builds its commands from the same prefixes.
     */
    public static String[] commandPrefixes = commands;

    /**
     * Reply wait in milliseconds, by command index.
     */
    public static int[] timeouts = {
        300, 1000, 1000, 1000, 800, 800, 300, 300, 300, 300,  // 0-9
        300, 300, 300, 300, 300, 300, 300, 300, 800, 800,  // 10-19
        1500, 1500, 1000, 500, 500, 500, 500, 500, 500, 500,  // 20-29
        500, 300, 300, 300, 300, 300, 300, 1000, 1500, 500,  // 30-39
        500, 300, 500, 300, 500, 300, 500, 300, 500, 300,  // 40-49
        300, 500, 300, 500, 300, 1000, 1000, 1000, 1000, 800,  // 50-59
        1000, 300, 500, 500, 500, 500, 500, 500, 500, 500,  // 60-69
        500, 500, 500, 500, 500, 500, 1000, 500, 500, 500,  // 70-79
        500, 500, 1500, 1000, 1500, 500, 500, 300, 500, 800,  // 80-89
        300, 300, 300, 1000, 500, 300, 300, 300, 300, 300,  // 90-99
        300, 300, 300, 500, 500, 500, 500, 500, 500, 500,  // 100-109
        500, 500, 500, 500, 500, 500, 500, 500, 500, 500,  // 110-119
        500, 500, 800, 800, 800, 500, 1000, 500, 300, 300,  // 120-129
        300, 300, 300, 300, 300, 300, 300, 300, 500, 800,  // 130-139
        1000, 500, 500, 800, 500, 500, 500, 500, 500, 500,  // 140-149
        500, 500, 500, 500, 500, 500, 500, 800, 500, 500,  // 150-159
        300, 800, 500, 300, 500, 300, 500, 300, 500, 300,  // 160-169
        500, 300, 500, 300, 500, 300, 500, 300, 500, 300,  // 170-179
        500, 300, 1000, 1000, 1000, 1000, 300, 300, 500, 300,  // 180-189
        500, 300, 500, 300, 300, 300, 500, 300, 500, 300,  // 190-199
        500, 300, 500, 500, 500, 500  // 200-205
    };

    /**
     * 1 = no reply is awaited (the command is sent and forgotten), 0 = the reply is read and
     * parsed.
     */
    public static int[] sequences = {
        1, 0, 0, 0, 0, 0, 1, 1, 1, 1,  // 0-9
        1, 1, 1, 1, 1, 1, 1, 1, 0, 0,  // 10-19
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0,  // 20-29
        0, 1, 1, 1, 1, 1, 1, 0, 0, 0,  // 30-39
        0, 1, 0, 1, 0, 1, 0, 1, 0, 1,  // 40-49
        1, 0, 1, 0, 1, 0, 0, 0, 0, 0,  // 50-59
        0, 1, 0, 0, 0, 0, 0, 0, 0, 0,  // 60-69
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0,  // 70-79
        0, 0, 0, 0, 0, 0, 0, 1, 0, 0,  // 80-89
        1, 1, 1, 0, 0, 1, 1, 1, 1, 1,  // 90-99
        1, 1, 1, 0, 0, 0, 0, 0, 0, 0,  // 100-109
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0,  // 110-119
        0, 0, 0, 0, 0, 0, 0, 0, 1, 1,  // 120-129
        1, 1, 1, 1, 1, 1, 1, 1, 0, 0,  // 130-139
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0,  // 140-149
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0,  // 150-159
        1, 0, 0, 1, 0, 1, 0, 1, 0, 1,  // 160-169
        0, 1, 0, 1, 0, 1, 0, 1, 0, 1,  // 170-179
        0, 1, 0, 0, 0, 0, 1, 1, 0, 1,  // 180-189
        0, 1, 0, 1, 1, 1, 0, 1, 0, 1,  // 190-199
        0, 1, 0, 0, 0, 0  // 200-205
    };

    /**
     * Reply length in characters, CR included, that a USB transfer reads back.
     */
    public static int[] replyLengths = {
        8, 47, 74, 58, 40, 30, 8, 8, 8, 8,  // 0-9
        8, 8, 8, 8, 8, 8, 8, 8, 40, 24,  // 10-19
        115, 124, 85, 3, 4, 4, 4, 4, 4, 4,  // 20-29
        4, 8, 8, 8, 8, 8, 8, 82, 169, 4,  // 30-39
        9, 8, 9, 8, 3, 8, 3, 8, 3, 8,  // 40-49
        8, 9, 8, 9, 8, 60, 49, 78, 60, 40,  // 50-59
        67, 8, 4, 4, 4, 4, 4, 4, 4, 4,  // 60-69
        4, 4, 4, 4, 4, 4, 78, 4, 4, 4,  // 70-79
        4, 4, 110, 80, 102, 4, 4, 8, 7, 19,  // 80-89
        8, 8, 8, 80, 6, 8, 8, 8, 8, 8,  // 90-99
        8, 8, 8, 4, 4, 4, 4, 4, 4, 3,  // 100-109
        4, 6, 4, 7, 4, 9, 4, 4, 4, 10,  // 110-119
        6, 5, 21, 21, 28, 5, 60, 10, 8, 8,  // 120-129
        8, 8, 8, 8, 8, 8, 8, 8, 10, 29,  // 130-139
        79, 9, 3, 33, 4, 4, 4, 4, 6, 5,  // 140-149
        4, 5, 5, 7, 5, 3, 6, 28, 3, 8,  // 150-159
        8, 40, 4, 8, 8, 8, 3, 8, 9, 8,  // 160-169
        3, 8, 3, 8, 9, 8, 8, 8, 3, 8,  // 170-179
        8, 8, 64, 96, 62, 89, 8, 8, 7, 8,  // 180-189
        10, 8, 10, 8, 8, 8, 7, 8, 10, 8,  // 190-199
        10, 8, 6, 6, 7, 5  // 200-205
    };

    /**
     * ReplyValidator: a reply to index i must hold replyTokens[i] at every position listed in
     * replyTokenPositions[i]. Only indexes 1, 2, 82 and 83 are checked: the separators between
     * their leading fixed-width fields.
     */
    public static char[] replyTokens = new char[206];
    public static int[][] replyTokenPositions = new int[206][];

    static {
        replyTokens[1] = ' ';
        replyTokenPositions[1] = new int[] {6, 12, 18, 22, 27, 32, 37};
        replyTokens[2] = ' ';
        replyTokenPositions[2] = new int[] {6};
        replyTokens[82] = ' ';
        replyTokenPositions[82] = new int[] {6};
        replyTokens[83] = ' ';
        replyTokenPositions[83] = new int[] {6};
    }
}
