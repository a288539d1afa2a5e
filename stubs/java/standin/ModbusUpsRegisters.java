/*
 * Stand-in for the register map of a UPS reached over Modbus (TCP or RTU; no such device on this
 * machine): the holding registers 0x0000-0x03FF of unit 1, shared by ModbusTcpUps and ModbusRtuUps.
 * Its start values are given in the formats the monitor decodes (PelreNexHandler):
 *   0x0010-0x002F model text (2 ASCII characters a register, high byte first), 0x0030-0x0037 device
 *   model text, 0x0038-0x003F serial number text;
 *   0x0060 status bits (0x8000 mains failure, 0x4000 battery low, 0x2000 fault), 0x0061-0x0063
 *   alarm bits (0x0062 0x8000 overload, 0x0063 0x0200 output off);
 *   0x0070 low byte work mode (4 = line, 3 = bypass, 11/12 = AVR), bit 8 test mode; 0x0071 low byte
 *   1 = takes control parameters; 0x0072 low byte test result (2 testing, 3 passed, 4 failed, 6
 *   aborted);
 *   0x0080.. measurements: 0x0080 battery temperature (0.1 C), 0x0081 input frequency (0.1 Hz), 0x0084
 *   input voltage (0.1 V), 0x0090 output frequency, 0x0093 output voltage, 0x00A2 load %, 0x00A5/0x00A6
 *   backup time minutes/seconds, 0x00A9 battery capacity %, 0x00AA battery voltage (0.1 V), 0x00AC
 *   temperature (0.1 C),
 *   0x00AD bypass frequency, 0x00B0-0x00B2 bypass voltages;
 *   0x00EB 1 = load segments (0x00EC their count; 0x0110-0x0117 their on/off delays);
 *   0x00F1-0x0117 settings (0x00F1/0x00F2 bypass frequency limits, 0x00F3/0x00F4 bypass voltage
 *   limits, 0x00F5-0x00F8 ECO frequency low/high and voltage low/high limits (%), 0x00F9 rated
 *   frequency, 0x00FA rated voltage (0.1 V)), which
 *   the monitor's writes change.
 * Commands, one a line (numbers decimal or 0x hex):
 *   set ADDR VALUE          holding register ADDR := VALUE
 *   bit ADDR MASK on|off    sets or clears the MASK bits of ADDR (e.g. "bit 0x60 0x8000 on" = mains failure)
 *   text ADDR COUNT TEXT    TEXT over COUNT registers from ADDR, space-padded
 *   show ADDR [COUNT]       prints registers
 * Every register the monitor writes is printed as "write ADDR = VALUE" and kept.
 */
package standin;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;

import com.ghgande.j2mod.modbus.procimg.SimpleProcessImage;
import com.ghgande.j2mod.modbus.procimg.SimpleRegister;

public class ModbusUpsRegisters extends SimpleProcessImage {

    public static final int UNIT = 1;
    public static final int SIZE = 0x400;

    private static final int[][] START_VALUES = {
        {0x0070, 4}, {0x0071, 1}, {0x0072, 3}, {0x0073, 0x0100}, {0x0074, 1},
        {0x0080, 250}, {0x0081, 500}, {0x0084, 2300}, {0x0090, 500}, {0x0093, 2300}, {0x00A2, 25},
        {0x00A5, 30}, {0x00A6, 0}, {0x00A9, 100}, {0x00AA, 540}, {0x00AC, 250}, {0x00AD, 500},
        {0x00B0, 2300}, {0x00B1, 2300}, {0x00B2, 2300},
        {0x00EB, 1}, {0x00EC, 2},
        {0x00F1, 450}, {0x00F2, 550}, {0x00F3, 176}, {0x00F4, 264}, {0x00F5, 5}, {0x00F6, 5},
        {0x00F7, 10}, {0x00F8, 10}, {0x00F9, 500}, {0x00FA, 2300}, {0x00FB, 1}, {0x00FC, 1},
    };

    public ModbusUpsRegisters() {
        super(UNIT);
        for (int i = 0; i < SIZE; i++) {
            addRegister(new Holding(i));
        }
        text(0x0010, 32, "MODBUS-UPS-3KVA");
        text(0x0030, 8, "MB3000");
        text(0x0038, 8, "MB0000000001");
        for (int i = 0; i < START_VALUES.length; i++) {
            load(START_VALUES[i][0], START_VALUES[i][1]);
        }
    }

    private void load(int address, int value) {
        ((Holding) getRegister(address)).load(value);
    }

    private void text(int address, int count, String text) {
        for (int i = 0; i < count; i++) {
            int high = 2 * i < text.length() ? text.charAt(2 * i) : ' ';
            int low = 2 * i + 1 < text.length() ? text.charAt(2 * i + 1) : ' ';
            load(address + i, (high << 8) | (low & 0xFF));
        }
    }

    /**
     * Carries out one command line; false for a line it does not know.
     */
    public boolean command(String line) {
        String[] w = line.trim().split("\\s+", 4);
        try {
            if (w[0].equals("set") && w.length == 3) {
                load(number(w[1]), number(w[2]));
            } else if (w[0].equals("bit") && w.length == 4) {
                int address = number(w[1]);
                int value = getRegister(address).toUnsignedShort();
                load(address, w[3].equals("on") ? value | number(w[2]) : value & ~number(w[2]));
            } else if (w[0].equals("text") && w.length == 4) {
                text(number(w[1]), number(w[2]), w[3]);
            } else if (w[0].equals("show") && w.length >= 2) {
                int address = number(w[1]);
                int count = w.length > 2 ? number(w[2]) : 1;
                for (int i = address; i < address + count; i++) {
                    System.out.println(String.format("0x%04X = 0x%04X (%d)", i, getRegister(i).toUnsignedShort(),
                            getRegister(i).toUnsignedShort()));
                }
            } else {
                return w[0].length() == 0;
            }
        } catch (RuntimeException e) {
            System.out.println(line + ": " + e);
        }
        return true;
    }

    private static int number(String s) {
        return s.startsWith("0x") || s.startsWith("0X") ? Integer.parseInt(s.substring(2), 16) : Integer.parseInt(s);
    }

    /**
     * Reads commands from the file (following it as lines are appended) or, without one, from
     * standard input; returns when standard input ends.
     */
    public void readCommands(String file) throws Exception {
        BufferedReader in = new BufferedReader(file == null ? new InputStreamReader(System.in) : new FileReader(file));
        while (true) {
            String line = in.readLine();
            if (line == null) {
                if (file == null) {
                    return;
                }
                Thread.sleep(200);
            } else if (!command(line)) {
                System.out.println("unknown command: " + line);
            }
        }
    }

    /**
     * A holding register that reports the values the master writes.
     */
    static class Holding extends SimpleRegister {

        private final int address;
        private boolean ready;

        Holding(int address) {
            super(0);
            this.address = address;
            this.ready = true;
        }

        void load(int value) {
            super.setValue(value);
        }

        public synchronized void setValue(int value) {
            super.setValue(value);
            written();
        }

        public synchronized void setValue(short value) {
            super.setValue(value);
            written();
        }

        public synchronized void setValue(byte[] bytes) {
            super.setValue(bytes);
            written();
        }

        private void written() {
            if (ready) {
                System.out.println(String.format("write 0x%04X = 0x%04X (%d)", address, toUnsignedShort(), toUnsignedShort()));
            }
        }
    }
}
