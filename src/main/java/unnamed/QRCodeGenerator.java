package unnamed;

import java.io.File;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Writes the QR code of a text (the web server's URL) as a PNG image file.
 */
public class QRCodeGenerator {
	private static final int SIZE = 180;

	public void generate(String text, String fileName) throws Exception {
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
		MatrixToImageWriter.writeToPath(matrix, "PNG", new File(fileName).toPath());
	}
}
