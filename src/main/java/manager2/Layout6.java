/*
 * Draws a scaled schematic of a power system: a mains line, SMR, battery, inverter, a
 * transfer-switch block and AC and DC loads, plus a message strip, all read from the static fields
 * of UpsStatus. Layout_Low_Draw paints the parts that do not move: the images it loads once into
 * static fields, the white conduits with dark outlines, the group frames and the title.
 * Layout_High_Draw then adds the state-driven parts: the message lines, the device info row, the
 * component images picked by alarm bits, and dash runs along the conduits that shift with
 * cclarrow2. It returns at once until Layout_Low_Draw has set moduleImage, so the low pass must
 * run first. Every coordinate is in base layout units, and the private helpers scale each one by
 * the panel size and offset it by the panel location.
 */
package manager2;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.image.ImageObserver;
import java.net.URL;

import unnamed.UpsStatus;
import unnamed.AppSettings;
import unnamed.BitUtil;

public class Layout6 extends LayoutBase {
	/**
	 * Each image URL is resolved as a class-path resource relative to DemoSurface. The matching
	 * Image field stays null until the first Layout_Low_Draw call. These fields are static, so
	 * every instance of this class shares one set of images.
	 */
	static URL sts_on1_url = DemoSurface.class.getResource("images/sts_on1.gif");
	static Image stson1Image = null;

	static URL sts_on2_url = DemoSurface.class.getResource("images/sts_on2.gif");
	static Image stson2Image = null;

	static URL sts_off_url = DemoSurface.class.getResource("images/sts_off.gif");
	static Image stsoffImage = null;
	
	static URL sts_red_url = DemoSurface.class.getResource("images/sts_red.gif");
	static Image stsredImage = null;
	
	static URL sts_gray_url = DemoSurface.class.getResource("images/sts_gray.gif");
	static Image stsgrayImage = null;

	static URL acline_url = DemoSurface.class.getResource("images/new_ac.gif");
	static Image aclineImage = null;
	
	static URL acline_url2 = DemoSurface.class.getResource("images/new_ac_red.gif");
	static Image aclineImage2 = null;
	
	static URL acline_url3 = DemoSurface.class.getResource("images/new_ac_gray.gif");
	static Image aclineImage3 = null;
	
	static URL module_url = DemoSurface.class.getResource("images/new_module.gif");
	static Image moduleImage = null;
	
	static URL module_url2 = DemoSurface.class.getResource("images/new_module_red.gif");
	static Image moduleredImage = null;
	
	static URL module_url3 = DemoSurface.class.getResource("images/new_module_gray.gif");
	static Image modulegrayImage = null;
	
	static URL module_url4 = DemoSurface.class.getResource("images/new_module_yellow.gif");
	static Image moduleyellowImage = null;
	
	static URL load_url = DemoSurface.class.getResource("images/new_load.gif");
	static Image loadImage = null;
	
	static URL load2_url = DemoSurface.class.getResource("images/new_load_red.gif");
	static Image loadImage2 = null;

	static URL load3_url = DemoSurface.class.getResource("images/new_load_gray.gif");
	static Image loadImage3 = null;
	
	static URL load_yellow_url = DemoSurface.class.getResource("images/new_load_yellow.gif");
	static Image loadyellowImage = null;
	
	static URL battery_url = DemoSurface.class.getResource("images/new_batt.gif");
	static Image batteryImage = null;
	
	static URL battery_red_url = DemoSurface.class.getResource("images/new_batt_red.gif");
	static Image  batteryredImage= null;
	
	static URL battery_yellow_url = DemoSurface.class.getResource("images/new_batt_yellow.gif");
	static Image  batteryyellowImage = null;
	
	static URL battery_white_url = DemoSurface.class.getResource("images/new_batt_gray.gif");
	static Image  batterywhiteImage = null;
	
	static URL SMR_url = DemoSurface.class.getResource("images/smr.gif");
	static Image SMRImage = null;
	
	static URL SMR_red_url = DemoSurface.class.getResource("images/smr-red.gif");
	static Image SMRRedImage = null;
	
	static URL inverter_url = DemoSurface.class.getResource("images/inverter.gif");
	static Image inverterImage = null;

	static URL inverter_red_url = DemoSurface.class.getResource("images/inverter-red.gif");
	static Image inverterRedImage = null;
	
	static URL acload_url = DemoSurface.class.getResource("images/acload.gif");
	static Image acloadImage = null;
	
	static URL dcload_url = DemoSurface.class.getResource("images/dcload.gif");
	static Image dcloadImage = null;
	
	/**
	 * This is the on-canvas origin of the panel. Each helper adds it to every drawn coordinate.
	 * Both draw methods refresh it from getLocation() before they draw anything.
	 */
	static int panelLocationX = 0;
	static int panelLocationY = 0;


	/**
	 * Group anchors are in base layout units, not pixels. The helpers scale x by
	 * widthImage/widthDefault and y by panelHeight/heightDefault. Most conduits and dash ranges
	 * are worked out from these anchors, so moving one moves its attached lines as well.
	 */
	static int mainsGroupx = 25;
	static int mainsGroupy = 175;

	static int SMRGroupx = 150;
	static int SMRGroupy = 100;
	
	static int batteryGroupx = 225;
	static int batteryGroupy = 160;
	
	static int inverterGroupx = 325;
	static int inverterGroupy = 160;
	
	static int DCLoadGroupx = 450;
	static int DCLoadGroupy = 100;
	
	static int ACLoadGroupx = 450;
	static int ACLoadGroupy = 250;
	
	static int STSGroupx = 325;
	static int STSGroupy = 250;
	
	final int stsGroupx = 348;
	final int stsGroupy = 177;
	
	static int messageGroupx = 0;
	static int messageGroupy = 337;

	static int messageUPSx = 0;
	static int messageUPSy = 46;
	
	static int upsStatusx = 10;
	static int upsStatusy = 18;
	
	/**
	 * This is the animation offset added to, or in some runs taken from, each dash position.
	 * Changing it slides every dash run along its conduit, and each run is clipped to the ends of
	 * its line.
	 */
	public static int cclarrow2 = 0;
	
	static String statusString = "";
	static boolean redrawStatus = false;

	/**
	 * These divisors are read once, when the class is initialised. Manager2.layoutSettings must
	 * therefore be ready before this class is first used.
	 */
	final static double widthDefault      = Manager2.layoutSettings.getBaseWidth();
	final static double heightDefault     = Manager2.layoutSettings.getBaseHeight();
	
	/**
	 * panelHeight drives the vertical scale in every helper. It is set at the start of each draw
	 * call.
	 */
	private int panelWidth = 0;
	private int panelHeight = 0;
	
	/**
	 * calculatePosition sets widthImage, and it is the numerator of the horizontal scale. It is
	 * static, so the last instance to draw decides it for all instances.
	 */
	static int heightImage = 0;
	static int widthImage = 0;

	/**
	 * These are the image sizes in base units, passed to drawPicture, which scales them like any
	 * other rectangle.
	 */
	static int stsImageWidth = 48;
	static int stsImageHeight = 37;

	static int acImageWidth = 55;
	static int acImageHeight = 26;

	static int moduleImageWidth = 30;
	static int moduleImageHeight = 12;

	static int loadImageWidth = 41;
	static int loadImageHeight = 155;
	
	static int batteryImageWidth = 55;
	static int batteryImageHeight = 37;
	
	static int smrImageWidth = 50;
	static int smrImageHeight = 50;
	
	static int invertImageWidth = 50;
	static int invertImageHeight = 50;

	static int acloadImageWidth = 50;
	static int acloadImageHeight = 50;
	
	static int dcloadImageWidth = 50;
	static int dcloadImageHeight = 50;
	
	static int messageHeight = 44;
	
	/**
	 * Paints the static background of the schematic and returns the same Graphics2D. The first
	 * call also loads all images and blocks until they finish. It sets redrawStatus at the end.
	 */
	Graphics2D Layout_Low_Draw(int pWidth, int pHeight, Graphics2D g2) {
	
		panelWidth = pWidth;
		panelHeight = pHeight;	
		
		panelLocationX  = this.getLocation().x;
		panelLocationY  = this.getLocation().y;

		// calculatePosition must run before applyFont and before any drawing helper, because they
		// all divide by widthImage, which it sets.
		calculatePosition(pWidth, pHeight);

		Color color;

		int upsType=Manager2.deviceType;
		Font font;

		font = Manager2.menuFont;
		applyFont(font, g2);
		
		// load all images once
		if (moduleImage == null) {
			// moduleImage is the load-once sentinel. Layout_High_Draw checks it too, so it is
			// assigned first, and the block runs only on the first call.
			moduleImage = getToolkit().getImage(module_url);
			moduleredImage = getToolkit().getImage(module_url2);
			modulegrayImage = getToolkit().getImage(module_url3);
			moduleyellowImage = getToolkit().getImage(module_url4);
			
			stson1Image = getToolkit().getImage(sts_on1_url);
			stson2Image = getToolkit().getImage(sts_on2_url);
			stsoffImage = getToolkit().getImage(sts_off_url);
			stsredImage = getToolkit().getImage(sts_red_url);
			stsgrayImage = getToolkit().getImage(sts_gray_url);
			
			aclineImage = getToolkit().getImage(acline_url);
			aclineImage2 = getToolkit().getImage(acline_url2);
			aclineImage3 = getToolkit().getImage(acline_url3);

			loadImage = getToolkit().getImage(load_url);
			loadImage2 = getToolkit().getImage(load2_url);
			loadImage3 = getToolkit().getImage(load3_url);
			loadyellowImage = getToolkit().getImage(load_yellow_url);
			
			batteryImage = getToolkit().getImage(battery_url);
			batterywhiteImage = getToolkit().getImage(battery_white_url);
			batteryredImage = getToolkit().getImage(battery_red_url);
			batteryyellowImage = getToolkit().getImage(battery_yellow_url);
			
			SMRImage = getToolkit().getImage(SMR_url);
			SMRRedImage = getToolkit().getImage(SMR_red_url);
			
			inverterImage = getToolkit().getImage(inverter_url);
			inverterRedImage = getToolkit().getImage(inverter_red_url);
			
			acloadImage = getToolkit().getImage(acload_url);
			dcloadImage = getToolkit().getImage(dcload_url);

			// Each image gets its own tracker ID, and the waits make this call block until every
			// image is ready. Any exception ends the waits without a message. Because moduleImage
			// is already set by then, the loading is not tried again on later calls.
			try {
				MediaTracker tracker = new MediaTracker(this);
				tracker.addImage(moduleImage, 0);
				tracker.addImage(moduleredImage, 1);
				tracker.addImage(modulegrayImage, 2);
				tracker.addImage(moduleyellowImage, 3);
				tracker.addImage(aclineImage, 4);
				tracker.addImage(aclineImage2, 5);
				tracker.addImage(aclineImage3, 6);
				tracker.addImage(loadImage, 7);
				tracker.addImage(loadImage2, 8);
				tracker.addImage(loadImage3, 9);
				tracker.addImage(loadyellowImage, 10);
				tracker.addImage(batteryImage, 11);
				tracker.addImage(batteryredImage, 12);
				tracker.addImage(batteryyellowImage, 13);
				tracker.addImage(batterywhiteImage, 14);
				tracker.addImage(stsoffImage, 15);
				tracker.addImage(stson2Image, 16);
				tracker.addImage(stson1Image, 17);
				tracker.addImage(stsredImage, 18);
				tracker.addImage(stsgrayImage, 19);
				tracker.addImage(SMRImage, 20);
				tracker.addImage(SMRRedImage, 21);
				tracker.addImage(inverterImage, 22);
				tracker.addImage(inverterRedImage, 23);
				tracker.addImage(acloadImage, 24);
				tracker.addImage(dcloadImage, 25);
				
				tracker.waitForID(0);
				tracker.waitForID(1);
				tracker.waitForID(2);
				tracker.waitForID(3);
				tracker.waitForID(4);
				tracker.waitForID(5);
				tracker.waitForID(6);
				tracker.waitForID(7);
				tracker.waitForID(8);
				tracker.waitForID(9);
				tracker.waitForID(10);
				tracker.waitForID(11);
				tracker.waitForID(12);
				tracker.waitForID(13);
				tracker.waitForID(14);
				tracker.waitForID(15);
				tracker.waitForID(16);
				tracker.waitForID(17);
				tracker.waitForID(18);
				tracker.waitForID(19);
				tracker.waitForID(20);
				tracker.waitForID(21);
				tracker.waitForID(22);
				tracker.waitForID(23);
				tracker.waitForID(24);
				tracker.waitForID(25);
			} catch (Exception e) {
			}
		}
		
		if (moduleImage != null) {
			// The mains image is drawn only when voltages[25] is at least 10 and activeFlags[25]
			// is 1.
			if(UpsStatus.voltages[25] >= 10 && UpsStatus.activeFlags[25] == 1) { // mains 전압이 있음
				drawPicture(aclineImage,mainsGroupx,mainsGroupy,acImageWidth,acImageHeight,g2,this);
			}
			
			// For each component, the normal image is drawn here only when BitUtil.testBit on
			// alarmBits[0] with the given value returns anything other than 1. Layout_High_Draw
			// repaints these images later, in normal or red.
			if (BitUtil.testBit(UpsStatus.alarmBits[0], 2) != 1)  // SMR
			{ 
				drawPicture(SMRImage,SMRGroupx,SMRGroupy,smrImageWidth,smrImageHeight,g2,this);
			}
			
			// The battery image needs both tests, with 0x20000000 and with 0x80000000, to return
			// something other than 1.
			if (BitUtil.testBit(UpsStatus.alarmBits[0], 0x20000000) != 1 && BitUtil.testBit(UpsStatus.alarmBits[0],0x80000000) != 1)
			{ 
				drawPicture(batteryImage,batteryGroupx,batteryGroupy,batteryImageWidth,batteryImageHeight,g2,this);
			}
			
			if (BitUtil.testBit(UpsStatus.alarmBits[0], 8) != 1)  // INVERTER
			{ 
				drawPicture(inverterImage,inverterGroupx,inverterGroupy,invertImageWidth,invertImageHeight,g2,this);
			}
			
			// The transfer-switch block is a 60 by 60 white square with a dark outline. Inside,
			// black segments and small circles mark two input contacts on the left, three contacts
			// on the right, and the output at y+30.
			if (BitUtil.testBit(UpsStatus.alarmBits[0], 4) != 1)  // sts
			{ 

				g2.setColor(Color.white);
				fillBlock(STSGroupx,STSGroupy,60,60, g2);

				Color	color2 = new Color(69,89,77);
				g2.setColor(color2);
				outlineBlock(STSGroupx,STSGroupy,60,60, g2);
				g2.setColor(Color.black);
				drawSegment(STSGroupx+10,STSGroupy+10,STSGroupx+20,STSGroupy+10, g2);
				drawDot(STSGroupx+20,STSGroupy+8,4,4,0,360, g2);

				drawSegment(STSGroupx+10,STSGroupy+10,STSGroupx+10,STSGroupy+20, g2);
				drawSegment(STSGroupx,STSGroupy+20,STSGroupx+20,STSGroupy+20, g2);
				drawDot(STSGroupx+20,STSGroupy+18,4,4,0,360, g2);
				
				drawSegment(STSGroupx,STSGroupy+40,STSGroupx+20,STSGroupy+40, g2);
				drawDot(STSGroupx+20,STSGroupy+38,4,4,0,360, g2);
				drawSegment(STSGroupx+10,STSGroupy+40,STSGroupx+10,STSGroupy+50, g2);
				drawSegment(STSGroupx+10,STSGroupy+50,STSGroupx+20,STSGroupy+50, g2);
				drawDot(STSGroupx+20,STSGroupy+48,4,4,0,360, g2);
				
				drawDot(STSGroupx+36,STSGroupy+8,4,4,0,360, g2);
				drawSegment(STSGroupx+36+4,STSGroupy+10,STSGroupx+50,STSGroupy+10, g2);
				drawSegment(STSGroupx+50,STSGroupy+10,STSGroupx+50,STSGroupy+50, g2);

				drawDot(STSGroupx+36,STSGroupy+28,4,4,0,360, g2);
				drawSegment(STSGroupx+40,STSGroupy+30,STSGroupx+60,STSGroupy+30, g2);
				drawDot(STSGroupx+36,STSGroupy+48,4,4,0,360, g2);
				drawSegment(STSGroupx+40,STSGroupy+50,STSGroupx+50,STSGroupy+50, g2);

				// The moving link is drawn only while activeFlags[25] is 1. transferMode "06"
				// closes the lower contact pair at y+50, and "03" closes the upper pair at y+10.
				// For any other mode, transferSource 0 draws a diagonal from y+20 to y+30, and
				// transferSource 1 draws one from y+40 to y+30. A transferSource with any other
				// value draws no link.
				if(UpsStatus.activeFlags[25] == 1) {
					if(UpsStatus.transferMode.equalsIgnoreCase("06")) {
						// 왼쪽하단
						drawSegment(STSGroupx+24,STSGroupy+50,STSGroupx+24+12,STSGroupy+50, g2);
					} else if(UpsStatus.transferMode.equalsIgnoreCase("03")) {
						// 왼쪽상단
						drawSegment(STSGroupx+24,STSGroupy+10,STSGroupx+24+12,STSGroupy+10, g2);
					} else {
						if(UpsStatus.transferSource == 0) {
							drawSegment(STSGroupx+24,STSGroupy+20,STSGroupx+24+12,STSGroupy+20+10, g2);
						}
						else if(UpsStatus.transferSource == 1) {
							drawSegment(STSGroupx+24,STSGroupy+40,STSGroupx+24+12,STSGroupy+40-10, g2);
						}
					}
				}
			}

			// The AC-load and DC-load images are drawn with no condition, as long as the images
			// are loaded.
			drawPicture(acloadImage,ACLoadGroupx,ACLoadGroupy,acloadImageWidth,acloadImageHeight,g2,this);
			drawPicture(dcloadImage,DCLoadGroupx,DCLoadGroupy,dcloadImageWidth,dcloadImageHeight,g2,this);
			
		}

		// This frames the display area with a one-pixel bevel and no fill. The message strip below
		// it gets a two-pixel bevel and is first filled with the background colour.
		DrawGroup(g2, 0, 2, 670, 332, 1, 0, 0, null); //LCD 부분
		DrawGroup(g2, messageGroupx, messageGroupy, 670, 33,2, 0, 1, g2.getBackground());   // message section
		
		g2.setColor(Color.white);
		
		// The white fills are the conduit bodies. Most are 7 units thick. For example, the bypass
		// stub starts at mainsGroupx+55 = 80 and runs for 36 units, to 116, where the vertical
		// bypass bar at x=116 begins.
		int basex1 = mainsGroupx + 55;
		int basey1 = mainsGroupy+9;
		
		//bypass
		fillBlock(basex1,basey1, 36,7, g2);

		//bypass -bk
		fillBlock(116,116, 7, 177, g2);
		fillBlock(123,116, 27, 7, g2);
		fillBlock(200,116, 250, 7, g2);
		
		//smr
		fillBlock(246,123, 7, 37, g2);

		//smr -> Battery
		fillBlock(346,123, 7 , 37, g2);

		//battery ->
		fillBlock(296,181, 29, 7, g2);
		fillBlock(296,188, 7, 78, g2);

		fillBlock(296,266, 29, 7, g2);

		//inverter ->
		fillBlock(123,286, 202, 7, g2);

		//inverter -> sts
		fillBlock(385,276, 65, 7, g2);

		// 외곽선 적용
		Color co1;
		co1 = new Color(40,41,39);
		
		g2.setColor(co1);

		drawSegment(basex1,basey1-1,basex1+36,basey1-1, g2);
		drawSegment(basex1,basey1+7,basex1+36,basey1+7, g2);
		drawSegment(basex1+36,SMRGroupy+16,basex1+36,basey1-1, g2);

		drawSegment(basex1+36,SMRGroupy+16,SMRGroupx,SMRGroupy+16, g2);

		drawSegment(SMRGroupx+50,SMRGroupy+16,DCLoadGroupx,SMRGroupy+16, g2);

		drawSegment(basex1+44,SMRGroupy+24,SMRGroupx,SMRGroupy+24, g2);
		drawSegment(SMRGroupx+50,SMRGroupy+24,SMRGroupx+46,SMRGroupy+24, g2);

		//batterry
		drawSegment(batteryGroupx+21,batteryGroupy,batteryGroupx+21,SMRGroupy+24, g2);
		drawSegment(batteryGroupx+29,batteryGroupy,batteryGroupx+29,SMRGroupy+24, g2);
		
		drawSegment(SMRGroupx+54,SMRGroupy+24,inverterGroupx+21,SMRGroupy+24, g2);
		drawSegment(inverterGroupx+21,SMRGroupy+24,inverterGroupx+21,inverterGroupy, g2);
		drawSegment(inverterGroupx+29,SMRGroupy+24,inverterGroupx+29,inverterGroupy, g2);
		drawSegment(inverterGroupx+29,SMRGroupy+24,DCLoadGroupx,SMRGroupy+24, g2);
		
		drawSegment(inverterGroupx-30,inverterGroupy+21,inverterGroupx,inverterGroupy+21, g2);
		drawSegment(inverterGroupx-30,inverterGroupy+21,inverterGroupx-30,STSGroupy+24, g2);
		drawSegment(inverterGroupx-30,STSGroupy+24,STSGroupx,STSGroupy+24, g2);
		
		drawSegment(inverterGroupx-22,inverterGroupy+29,inverterGroupx,inverterGroupy+29, g2);
		drawSegment(inverterGroupx-22,inverterGroupy+29,STSGroupx-22,STSGroupy+16, g2);
		drawSegment(STSGroupx-22,STSGroupy+16,STSGroupx,STSGroupy+16, g2);

		//STSGroupx,STSGroupy-> ac out
		drawSegment(STSGroupx+60,STSGroupy+26,ACLoadGroupx,STSGroupy+26, g2);
		drawSegment(STSGroupx+60,STSGroupy+34,ACLoadGroupx,STSGroupy+34, g2);

		//bypass to sts
		drawSegment(mainsGroupx+99,SMRGroupy+24,mainsGroupx+99,STSGroupy+36, g2);
		drawSegment(mainsGroupx+99,STSGroupy+36,STSGroupx,STSGroupy+36, g2);

		drawSegment(mainsGroupx+91,mainsGroupy+16,mainsGroupx+91,STSGroupy+44, g2);
		drawSegment(mainsGroupx+91,STSGroupy+44,STSGroupx,STSGroupy+44, g2);

		// The title goes at upsStatusx, upsStatusy. Layout_High_Draw writes the status text 177
		// units to its right.
		g2.setColor(Manager2.normalColor);
		drawText(UpsStatus.titleText, upsStatusx,upsStatusy,g2);

		color = new Color(158,154,151);
		g2.setColor(color);
		
		color = new Color(205,205,207);
		g2.setColor(color);
		// This grey band, from y 26 to 50 in base units, is the background for the device info row
		// that Layout_High_Draw draws at messageUPSy.
		fillBlock(2,messageUPSy-20,665,16+8, g2);

		color = new Color(158,154,151);
		g2.setColor(color);

		color = new Color(222,222,222);
		g2.setColor(color);

		redrawStatus = true;
		return g2;
	}

	/**
	 * Paints the dynamic layer on top of the background from Layout_Low_Draw: the message texts,
	 * the device info row, the animated flow dashes, the component images in normal or alarm form,
	 * and the status text. The layout state is refreshed exactly as in Layout_Low_Draw, so this
	 * can be called on its own for each repaint.
	 */
	Graphics2D Layout_High_Draw(int pWidth, int pHeight, Graphics2D g2) {

		int upsType=Manager2.deviceType;
		panelWidth = pWidth;
		panelHeight = pHeight;	
		
		panelLocationX  = this.getLocation().x;
		panelLocationY  = this.getLocation().y;

		// calculatePosition is called again here because the panel may have been resized since the
		// background was drawn. The font is then rescaled to the new widthImage.
		calculatePosition(pWidth, pHeight);

		Font font;
		font = Manager2.menuFont;
		applyFont(font, g2);
		String space = "      ";
		FontMetrics frc;
		int x;
		Color color1;
		int i;
		String	tmpString;
		int tmpInt;

		int dashX = 0;
		int dashWidth = 0;
		int dashY = 0;
		int dashHeight = 0;
				
		// images are loaded by Layout_Low_Draw
		if (moduleImage == null) return g2;

		// Message codes 0x00, 0x12 and 0x13 are drawn in the normal colour. Any other code uses
		// the alarm colour. Both message lines follow the same rule, each with its own code.
		switch (UpsStatus.messageCode1) {
			case 0x00:						// Normal condition.
			case 0x12:
			case 0x13:
				g2.setColor(Manager2.normalColor);
				break;
			default:
				g2.setColor(Manager2.alarmColor);
				break;
		}

		drawText(UpsStatus.messageText1, messageGroupx+6,messageGroupy+2+13,g2);
		
		switch (UpsStatus.messageCode2) {
			case 0x00:						// Normal condition.
			case 0x12:
			case 0x13:
				g2.setColor(Manager2.normalColor);
				break;
			default:
				g2.setColor(Manager2.alarmColor);
				break;
		}
		drawText(UpsStatus.messageText2, messageGroupx+6, messageGroupy+2+27,g2);

		g2.setColor(Manager2.normalColor);
		// The metrics come from the font applyFont has just scaled, so the text widths are in
		// device pixels. drawText does not scale x, so the running x stays in the same units.
		frc = g2.getFontMetrics();
		x = 6;
		
		tmpString = UpsStatus.deviceName;
		// Each field is measured together with six trailing spaces, and x then moves past that
		// width. This leaves a gap before the next field. The last field is not measured, because
		// nothing follows it.
		tmpInt = frc.stringWidth(tmpString +space);
		drawText(tmpString, x, messageUPSy,g2);
		x += tmpInt;

		tmpString = "Serial Number : ";
		tmpString += UpsStatus.serialNumbers[0];
		tmpInt = frc.stringWidth(tmpString +space);
		drawText(tmpString, x, messageUPSy,g2);
		x += tmpInt;


		tmpString = UpsStatus.temperatureLabel + " ";
		// When this setting is 0, the temperature is shown in Celsius. Otherwise it is converted:
		// 25 gives 25*9 = 225, then 225/5 = 45, then 45+32 = 77 F.
		if (AppSettings.getInt(Manager2.platformType,1103,-1,0)  == 0) {
			tmpString += String.valueOf(UpsStatus.temperatures[0]);
			tmpString += " C";
		} else {
			tmpString += String.valueOf( ( (UpsStatus.temperatures[0] * 9)/5 + 32));
			tmpString += " F";
		}
		tmpInt = frc.stringWidth(tmpString +space);
		drawText(tmpString, x, messageUPSy,g2);
		x += tmpInt;

		tmpString = UpsStatus.infoLabel + ": ";
		tmpString += String.valueOf(UpsStatus.infoValue);
		drawText(tmpString, x, messageUPSy,g2);

		Color color;

		color = new Color(0,146,64); // 초록

		// bypass
		if (BitUtil.testBit(UpsStatus.alarmBits[0], 1) != 1)
		{ 
			// && binds tighter than ||. The test reads (voltages[25] >= 10 and activeFlags[25] is
			// 1) or (activeFlags[28] is 1 and voltages[28] > 10).
			if(UpsStatus.voltages[25] >= 10 && UpsStatus.activeFlags[25] == 1 || UpsStatus.activeFlags[28] == 1 && UpsStatus.voltages[28] > 10) {

				//bypass_smr
				drawPicture(aclineImage,mainsGroupx,mainsGroupy,acImageWidth,acImageHeight,g2,this);
				
				for(i=0; i < 5; i++) {  // bypass - logic 출력

					// Each dash is 6 units long, and dashes are 10 units apart, starting at a base
					// that cclarrow2 shifts. A dash that lies fully before the start of the line
					// is skipped, and a dash that crosses the start is trimmed. The end of the
					// line is handled the same way. With mainsGroupx 25 the line runs from 80 to
					// 116. If cclarrow2 is 3, dash 0 would end at 79 and is skipped, dash 1 covers
					// 83 to 89, and dash 4 starts at 113 and is cut to 3 units.
					dashX = mainsGroupx + 45 + i * 10 + cclarrow2;
					dashY = mainsGroupy + 10;
					dashWidth = 6;
					if(dashX+dashWidth < mainsGroupx + 55) continue;
					if(dashX < mainsGroupx + 55){
						dashWidth = dashX + dashWidth-(mainsGroupx + 55);
						dashX = mainsGroupx + 55;
					}
					if(dashX > mainsGroupx + 91) continue;
					if(dashX+dashWidth > mainsGroupx + 91){
						dashWidth = (mainsGroupx + 91)-dashX;
					}
					fillBlock(dashX, dashY, dashWidth, 3, g2);
										
				}

				// This scans activeFlags from 28 to 51 and stops at the first 1. If i is still
				// below 52 afterwards, one was found, and that decides whether the vertical and
				// horizontal bypass-branch dashes are drawn.
				for(i=28; i< 52; i++) {
					if(UpsStatus.activeFlags[i] == 1) break;
				}
				if(i < 52) {
					// bypass-bk1
					for(i=0; i < 10; i++) {  // bypass - logic 출력
						dashX = mainsGroupx+93;
						// This vertical run subtracts cclarrow2, so as the offset grows its dashes
						// move up, the opposite way to the runs that add it. Dashes are clipped to
						// the range from SMRGroupy+16 to mainsGroupy+8.
						dashY = SMRGroupy+16+i*10-cclarrow2;

						dashHeight = 6;
						if(dashY+dashHeight < SMRGroupy+16) continue;
						if(dashY < SMRGroupy+16){
							dashHeight = dashY+dashHeight-(SMRGroupy+16);
							dashY = SMRGroupy+16;
						}
						if(dashY > mainsGroupy+8) continue;
						if(dashY+dashHeight > mainsGroupy+8){
							dashHeight = (mainsGroupy+8)-dashY;
						}
						fillBlock(dashX, dashY, 3, dashHeight, g2);
										
					}
				
					// bypass - bk2
					for(i=0; i < 4; i++) {  // bypass - logic 출력
					
						// The horizontal dashes run from mainsGroupx+99 (124) to SMRGroupx (150),
						// along the SMR input line.
						dashX = mainsGroupx+89+i*10 + cclarrow2;
						dashY = SMRGroupy+17+1;
						
						dashWidth = 6;
						if(dashX+dashWidth < mainsGroupx + 99) continue;
						if(dashX < mainsGroupx + 99){
							dashWidth = dashX + dashWidth-(mainsGroupx + 99);
							dashX = mainsGroupx + 99;
						}
						if(dashX > SMRGroupx) continue;
						if(dashX + dashWidth > SMRGroupx) {
							dashWidth = SMRGroupx-dashX;
						}
						fillBlock(dashX, dashY, dashWidth, 3, g2);
					}
				}

				// batery -> dc-out
				if(UpsStatus.activeFlags[28] == 1 && UpsStatus.currents[28] > 0) { // battery, dc-out
					// With activeFlags[28] at 1 and currents[28] above 0, the dashes run right
					// from the SMR to the battery tap and then down, adding cclarrow2. Otherwise
					// the vertical battery run further below subtracts it, which reverses the
					// direction of the flow.
					for(i=0; i < 6; i++) {  // battery -> dc-out logic 출력
						dashX = SMRGroupx + 40+i*10 + cclarrow2;
						dashY = SMRGroupy+17+1;

						dashWidth = 6;
						if(dashX+dashWidth < SMRGroupx+50) continue;
						if(dashX < SMRGroupx+50){
							dashWidth = dashX + dashWidth-(SMRGroupx+50);
							dashX = SMRGroupx+50;
						}
						if(dashX > batteryGroupx + 21) continue;
						if(dashX + dashWidth > batteryGroupx + 21) {
							dashWidth = batteryGroupx + 21-dashX;
						}
						fillBlock(dashX, dashY, dashWidth, 3, g2);
					}

					// battery -> dc+ out
					for(i=0; i < 5; i++) {  // battery -> dc-out logic 출력
						dashX = batteryGroupx+22+1;
						// The vertical range is SMRGroupy+24 (124) to batteryGroupy (160). With
						// cclarrow2 0, dash 0 spans 114 to 120 and is skipped, dash 1 covers 124
						// to 130, and dash 4 ends exactly at 160 and is kept whole.
						dashY = SMRGroupy+15-1 + i * 10 + cclarrow2;
						dashHeight = 6;
						if(dashY+dashHeight < SMRGroupy+15+9) continue;
						if(dashY < SMRGroupy+15+9){
							dashHeight = dashY + dashHeight-(SMRGroupy+15+9);
							dashY = SMRGroupy+15+9;
						}
						if(dashY > batteryGroupy) continue;
						if(dashY + dashHeight > batteryGroupy){
							dashHeight = batteryGroupy - dashY;
						}
						fillBlock(dashX, dashY, 3, dashHeight, g2);
									
					}

				}
				else {
					// battery -> dcload
					for(i=0; i < 5; i++) {  // battery -> dc-out logic 출력
						dashX = batteryGroupx+22+1;
						dashY = SMRGroupy+17+7+i*10 - cclarrow2;

						dashHeight = 6;
						if(dashY+dashHeight < SMRGroupy+15+9) continue;
						if(dashY < SMRGroupy+15+9){
							dashHeight = dashY+dashHeight-(SMRGroupy + 15+9);
							dashY = SMRGroupy+15+9;
						}
						if(dashY > batteryGroupy) continue;
						if(dashY+dashHeight > batteryGroupy){
							dashHeight = (batteryGroupy)-dashY;
						}
						fillBlock(dashX, dashY, 3, dashHeight, g2);
									
					}
				}

				// While activeFlags[25] is 1, two dash runs are drawn. One goes down the bypass
				// bar, clipped to mainsGroupy+16 to mainsGroupy+119. The other goes along the
				// lower bypass line into the transfer switch at STSGroupx.
				if(UpsStatus.activeFlags[25] == 1) {
					// 입력 3상 정보
					for(i=0; i < 11; i++) {  // bypass - logic 출력
						
						dashX = mainsGroupx+93;
						dashY = mainsGroupy+6+i*10 + cclarrow2;
						dashHeight = 6;
						if(dashY+dashHeight < mainsGroupy+16) continue;
						if(dashY < mainsGroupy+16){
							dashHeight = dashY + dashHeight-(mainsGroupy+16);
							dashY = mainsGroupy+16;
						}
						if(dashY > mainsGroupy+119) continue;
						if(dashY + dashHeight > mainsGroupy+119) {
							dashHeight = mainsGroupy+119-dashY;
						}
						fillBlock(dashX, dashY, 3, dashHeight, g2);
										
					}

					// bypass - ps
					for(i=0; i < 22; i++) {  // bypass - logic 출력
					
						// The 22 dashes start at mainsGroupx+89 and are clipped to the range from
						// 124 to STSGroupx (325).
						dashX = mainsGroupx+89+i*10 + cclarrow2;
						dashY = STSGroupy+40-2;
						
						dashWidth = 6;
						if(dashX + dashWidth < mainsGroupx + 99) continue;
						if(dashX < mainsGroupx + 99){
							dashWidth = dashX + dashWidth-(mainsGroupx + 99);
							dashX = mainsGroupx + 99;
						}
						if(dashX > STSGroupx) continue;
						if(dashX + dashWidth > STSGroupx) {
							dashWidth = STSGroupx-dashX;
						}
						
						fillBlock(dashX, dashY, dashWidth, 3, g2);
										
					}
				}
				

			}
			else {
				
				// When neither mains condition holds, only the upward battery dashes are drawn,
				// and the mains image is swapped for its red variant.
				for(i=0; i < 5; i++) {  // battery -> dc-out logic 출력
					dashX = batteryGroupx+22+1;
					dashY = SMRGroupy+17+7+i*10 - cclarrow2;

					dashHeight = 6;
					if(dashY+dashHeight < SMRGroupy+15+9) continue;
					if(dashY < SMRGroupy+15+9){
						dashHeight = dashY+dashHeight-(SMRGroupy + 15+9);
						dashY = SMRGroupy+15+9;
					}
					if(dashY > batteryGroupy) continue;
					if(dashY+dashHeight > batteryGroupy){
						dashHeight = (batteryGroupy)-dashY;
					}
					fillBlock(dashX, dashY, 3, dashHeight, g2);
									
				}

				drawPicture(aclineImage2,mainsGroupx,mainsGroupy,acImageWidth,acImageHeight,g2,this);
			}

			// battery -> smr
			for(i=0; i < 21; i++) {  // battery -> dc-out logic 출력
				// This run of 21 dashes always draws. It covers the upper bus from
				// batteryGroupx+29 (254) to DCLoadGroupx (450).
				dashX = batteryGroupx + 19 + i * 10 + cclarrow2;
				dashY = SMRGroupy +15+2+1;

				dashWidth = 6;
				if(dashX+dashWidth < batteryGroupx + 21+8) continue;
				if(dashX < batteryGroupx + 21+8){
					dashWidth = dashX+dashWidth-(batteryGroupx + 21+8);
					dashX = batteryGroupx + 21+8;
				}
				if(dashX > DCLoadGroupx) continue;
				if(dashX+dashWidth > DCLoadGroupx){
					dashWidth = DCLoadGroupx-dashX;
				}
				fillBlock(dashX, dashY, dashWidth, 3, g2);
							
			}

			// This scans activeFlags from 1 to 24 and stops at the first 1. Any hit enables the
			// downward dashes from the bus into the inverter.
			for(i=1; i< 25; i++) {
				if(UpsStatus.activeFlags[i] == 1) break;
			}
			if(i < 25) {
				for(i=0; i < 5; i++) {  // inv -> dc load
					dashX = inverterGroupx + 22+1;
					dashY = SMRGroupy +17-3 + i * 10 + cclarrow2;
					dashHeight = 6;
					if(dashY+dashHeight < SMRGroupy+15+9) continue;
					if(dashY < SMRGroupy+15+9){
						dashHeight = dashY + dashHeight-(SMRGroupy+15+9);
						dashY = SMRGroupy+15+9;
					}
					if(dashY > inverterGroupy) continue;
					if(dashY + dashHeight > inverterGroupy){
						dashHeight = inverterGroupy - dashY;
					}
					fillBlock(dashX, dashY, 3, dashHeight, g2);
								
				}
			}
			// This run needs activeFlags[25] and activeFlags[1] to be 1 and outputLevels[1] to be
			// above 10. It draws three runs in turn: left from the inverter, down the feed, and
			// right into the upper contact of the transfer switch.
			if(UpsStatus.activeFlags[25] == 1 && UpsStatus.activeFlags[1] == 1 && UpsStatus.outputLevels[1] > 10) { 
				for(i=0; i < 5; i++) {  // inv -> mains-in
					// This run subtracts cclarrow2, so its dashes move left, away from the
					// inverter. They are clipped to the range from inverterGroupx-30 to
					// inverterGroupx.
					dashX = inverterGroupx-30+i*10 - cclarrow2;
					dashY = inverterGroupy+20+3;
					dashWidth = 6;
					if(dashX+dashWidth < inverterGroupx-30) continue;
					if(dashX < inverterGroupx-30){
						dashWidth = dashX+dashWidth-(inverterGroupx-30);
						dashX = inverterGroupx-30;
					}
					if(dashX > inverterGroupx) continue;
					if(dashX+dashWidth > inverterGroupx){
						dashWidth = inverterGroupx-dashX;
					}
					fillBlock(dashX, dashY, dashWidth, 3, g2);
								
				}
				for(i=0; i < 11; i++) {  // inv -> mains -out
					dashX = inverterGroupx-30+2;
					dashY = inverterGroupy+20-2+i*10 + cclarrow2;
					dashHeight = 6;
					if(dashY+dashHeight < inverterGroupy+20+8) continue;
					if(dashY < inverterGroupy+20+8){
						dashHeight = dashY+dashHeight-(inverterGroupy+20+8);
						dashY = inverterGroupy+20+8;
					}
					if(dashY > STSGroupy+16) continue;
					if(dashY + dashHeight > STSGroupy+16) {
						dashHeight = STSGroupy+16-dashY;
					}
					fillBlock(dashX, dashY, 3, dashHeight, g2);
								
				}
				for(i=0; i < 5; i++) {  // inv -> mains -out
					dashX = STSGroupx-30-10 + i*10 + cclarrow2;
					dashY = STSGroupy+18;
					dashWidth = 6;
					if(dashX + dashWidth < STSGroupx-30) continue;
					if(dashX < STSGroupx-30){
						dashWidth = dashX + dashWidth-(STSGroupx-30);
						dashX = STSGroupx-30;	
					}
					if(dashX > STSGroupx) continue;
					if(dashX+dashWidth > STSGroupx) {
						dashWidth = (STSGroupx)-dashX;
					}
					fillBlock(dashX, dashY, dashWidth, 3, g2);
								
				}
			}

			// The output dashes from the switch to the AC load need activeFlags[25] to be 1 and
			// currents[25] to be above 80. They are clipped to the range from STSGroupx+60 to
			// ACLoadGroupx.
			if(UpsStatus.activeFlags[25] == 1 && UpsStatus.currents[25] > 80) { // 출력 3상 정보
				for(i=0; i < 8; i++) {  // ps -> out 정보
					dashX = STSGroupx+50 +i*10 + cclarrow2;
					dashY = STSGroupy+22+2+4;
					dashWidth = 6;
					if(dashX+dashWidth < STSGroupx+60) continue;
					if(dashX < STSGroupx+60){
						dashWidth = dashX+dashWidth-(STSGroupx+60);
						dashX = STSGroupx+60;
					}
					if(dashX > ACLoadGroupx) continue;
					if(dashX+dashWidth > ACLoadGroupx){
						dashWidth = ACLoadGroupx-dashX;
					}
					fillBlock(dashX, dashY, dashWidth, 3, g2);
								
				}
			}
			
			// The images are drawn after the dashes so they cover any dash ends. For each
			// component, a test result of 1 picks the red image, and anything else picks the
			// normal one.
			if (BitUtil.testBit(UpsStatus.alarmBits[0], 2) == 1)  // SMR
			{ 
				drawPicture(SMRRedImage,SMRGroupx,SMRGroupy,smrImageWidth,smrImageHeight,g2,this);
			}
			else {
				drawPicture(SMRImage,SMRGroupx,SMRGroupy,smrImageWidth,smrImageHeight,g2,this);
			}
			
			if (BitUtil.testBit(UpsStatus.alarmBits[0], 0x20000000) != 1 && BitUtil.testBit(UpsStatus.alarmBits[0],0x80000000) != 1)
			{ 
				drawPicture(batteryImage,batteryGroupx,batteryGroupy,batteryImageWidth,batteryImageHeight,g2,this);
			}
			else {
				drawPicture(batteryredImage,batteryGroupx,batteryGroupy,batteryImageWidth,batteryImageHeight,g2,this);
			}
			
			if (BitUtil.testBit(UpsStatus.alarmBits[0], 8) == 1)  // INVERTER
			{ 
				drawPicture(inverterRedImage,inverterGroupx,inverterGroupy,invertImageWidth,invertImageHeight,g2,this);
			}
			else {
				drawPicture(inverterImage,inverterGroupx,inverterGroupy,invertImageWidth,invertImageHeight,g2,this);
			}

			// When this alarm test returns 1, the block is filled red and the pen is set to white
			// for the symbol. Otherwise only the outline is redrawn, and the pen is set to black.
			// The symbol below uses whichever colour is left set.
			if (BitUtil.testBit(UpsStatus.alarmBits[0], 4) == 1) // sts
			{ 
				g2.setColor(Color.red);
				fillBlock(STSGroupx,STSGroupy,60,60, g2);
				
				g2.setColor(Color.white);
			}
			else {
				
				color1 = new Color(69,89,77);
				g2.setColor(color1);
				outlineBlock(STSGroupx,STSGroupy,60,60, g2);
				g2.setColor(Color.black);

			}

			// sts 그리기
				drawSegment(STSGroupx+10,STSGroupy+10,STSGroupx+20,STSGroupy+10, g2);
				// This symbol and the link that follows are the same as in Layout_Low_Draw, so
				// their coordinates must be kept the same in both places.
				drawDot(STSGroupx+20,STSGroupy+8,4,4,0,360, g2);

				drawSegment(STSGroupx+10,STSGroupy+10,STSGroupx+10,STSGroupy+20, g2);
				drawSegment(STSGroupx,STSGroupy+20,STSGroupx+20,STSGroupy+20, g2);
				drawDot(STSGroupx+20,STSGroupy+18,4,4,0,360, g2);
				
				drawSegment(STSGroupx,STSGroupy+40,STSGroupx+20,STSGroupy+40, g2);
				drawDot(STSGroupx+20,STSGroupy+38,4,4,0,360, g2);
				drawSegment(STSGroupx+10,STSGroupy+40,STSGroupx+10,STSGroupy+50, g2);
				drawSegment(STSGroupx+10,STSGroupy+50,STSGroupx+20,STSGroupy+50, g2);
				drawDot(STSGroupx+20,STSGroupy+48,4,4,0,360, g2);
				
				drawDot(STSGroupx+36,STSGroupy+8,4,4,0,360, g2);
				drawSegment(STSGroupx+36+4,STSGroupy+10,STSGroupx+50,STSGroupy+10, g2);
				drawSegment(STSGroupx+50,STSGroupy+10,STSGroupx+50,STSGroupy+50, g2);

				drawDot(STSGroupx+36,STSGroupy+28,4,4,0,360, g2);
				drawSegment(STSGroupx+40,STSGroupy+30,STSGroupx+60,STSGroupy+30, g2);
				drawDot(STSGroupx+36,STSGroupy+48,4,4,0,360, g2);
				drawSegment(STSGroupx+40,STSGroupy+50,STSGroupx+50,STSGroupy+50, g2);

				if(UpsStatus.activeFlags[25] == 1) {
					if(UpsStatus.transferMode.equalsIgnoreCase("06")) {
						// 왼쪽하단
						drawSegment(STSGroupx+24,STSGroupy+50,STSGroupx+24+12,STSGroupy+50, g2);
					} else if(UpsStatus.transferMode.equalsIgnoreCase("03")) {
						// 왼쪽상단
						drawSegment(STSGroupx+24,STSGroupy+10,STSGroupx+24+12,STSGroupy+10, g2);
					} else {
						if(UpsStatus.transferSource == 0) {
							drawSegment(STSGroupx+24,STSGroupy+20,STSGroupx+24+12,STSGroupy+20+10, g2);
						}
						else if(UpsStatus.transferSource == 1) {
							drawSegment(STSGroupx+24,STSGroupy+40,STSGroupx+24+12,STSGroupy+40-10, g2);
						}
					}
				}
		
				
			
		}
		else {
			
			// When the test on alarmBits[0] with 1 returns 1, no dashes are drawn. The mains and
			// battery images switch to their gray variants, and the transfer switch is drawn with
			// no link.
			drawPicture(aclineImage3,mainsGroupx,mainsGroupy,acImageWidth,acImageHeight,g2,this);
			drawPicture(batterywhiteImage,batteryGroupx,batteryGroupy,batteryImageWidth,batteryImageHeight,g2,this);
			
			g2.setColor(Color.white);
			fillBlock(STSGroupx,STSGroupy,60,60, g2);

			color1 = new Color(69,89,77);
			g2.setColor(color1);
			outlineBlock(STSGroupx,STSGroupy,60,60, g2);
			g2.setColor(Color.black);
			drawSegment(STSGroupx+10,STSGroupy+10,STSGroupx+20,STSGroupy+10, g2);
			drawDot(STSGroupx+20,STSGroupy+8,4,4,0,360, g2);

			drawSegment(STSGroupx+10,STSGroupy+10,STSGroupx+10,STSGroupy+20, g2);
			drawSegment(STSGroupx,STSGroupy+20,STSGroupx+20,STSGroupy+20, g2);
			drawDot(STSGroupx+20,STSGroupy+18,4,4,0,360, g2);
			
			drawSegment(STSGroupx,STSGroupy+40,STSGroupx+20,STSGroupy+40, g2);
			drawDot(STSGroupx+20,STSGroupy+38,4,4,0,360, g2);
			drawSegment(STSGroupx+10,STSGroupy+40,STSGroupx+10,STSGroupy+50, g2);
			drawSegment(STSGroupx+10,STSGroupy+50,STSGroupx+20,STSGroupy+50, g2);
			drawDot(STSGroupx+20,STSGroupy+48,4,4,0,360, g2);
			
			drawDot(STSGroupx+36,STSGroupy+8,4,4,0,360, g2);
			drawSegment(STSGroupx+36+4,STSGroupy+10,STSGroupx+50,STSGroupy+10, g2);
			drawSegment(STSGroupx+50,STSGroupy+10,STSGroupx+50,STSGroupy+50, g2);

			drawDot(STSGroupx+36,STSGroupy+28,4,4,0,360, g2);
			drawSegment(STSGroupx+40,STSGroupy+30,STSGroupx+60,STSGroupy+30, g2);
			drawDot(STSGroupx+36,STSGroupy+48,4,4,0,360, g2);
			drawSegment(STSGroupx+40,STSGroupy+50,STSGroupx+50,STSGroupy+50, g2);
		}

		// The status text uses the normal colour only when alarmBits[0] is exactly 0. Any set bit
		// switches it to the alarm colour.
		if (UpsStatus.alarmBits[0] == 0x00) {
			g2.setColor(Manager2.normalColor);
		} else {
			g2.setColor(Manager2.alarmColor);
		}
		
		// A null status text is drawn as an empty string rather than passed to drawString.
		statusString = "";
		if(UpsStatus.statusTexts[0] != null) statusString = UpsStatus.statusTexts[0];
		drawText(statusString, upsStatusx+177,upsStatusy,g2);

		return g2;
	}
	
	//******************************************************************************
	// Name : DrawGroup()
	// Desc : Draw a group of boxes.
	//******************************************************************************
	void DrawGroup(Graphics2D g2, int x,int y,int poptx,int popty,int cclSize, int cclPot, int cclPaint,Color cclColor) {
	    // Draws a bevelled rectangle cclSize pixels thick, with an optional fill first. Each pass
	    // is inset by one more unit on every side.
	    int i;

	    // A cclSize of zero or below is raised to 1, so at least one bevel line is always drawn.
	    if (cclSize <= 1)
	    	cclSize  = 1;
	
	    // The fill is drawn before the bevel so the edges stay visible on top of it.
	    if (cclPaint == 1) { //paint it
	        g2.setColor(cclColor);
			fillBlock(x,y,poptx,popty, g2);
	    }
	    
	    // When cclPot is 0, the top and left edges are dark (100 grey) and the bottom and right
	    // edges are light (220 grey), which looks sunken. Any other cclPot swaps the two, which
	    // looks raised.
	    for (i=0; i<cclSize; i++) {
			if (cclPot == 0) {
				g2.setColor(new Color(100,100,100));
				
			} else {
				g2.setColor(new Color(220,220,220));
			}
			drawSegment(x+i,y+i,x+poptx-i,y+i, g2);
			drawSegment(x+i,y+i,x+i,y+popty-i, g2);
			if (cclPot == 0) {
				g2.setColor(new Color(220,220,220));
			} else {
				g2.setColor(new Color(100,100,100));
				
			}
			drawSegment(x+poptx-i,y+i,x+poptx-i,y+popty-i, g2);
			drawSegment(x+i,y+popty-i,x+poptx-i,y+popty-i, g2);
			// Anti-aliasing is switched off here and stays off for the rest of the draw, until
			// applyFont switches it back on at the next call.
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_OFF);
	    }
	}
	/**
	 * Only y is scaled. Both are offset by the panel location, and x is otherwise taken as given, in
	 * device pixels.
	 */
	private void drawText(String str, int x, int y,Graphics2D g ){
		// For example, if panelHeight is twice heightDefault, y=18 lands at panelLocationY+36.
		g.drawString(str, panelLocationX+x, panelLocationY+(int)(y * panelHeight/(heightDefault)));
	}
	/**
	 * Scales each point on its own, x by widthImage/widthDefault and y by
	 * panelHeight/heightDefault, and then truncates. The int product is divided by a double, so
	 * the division is not an integer division.
	 */
	private void drawSegment(int x1, int y1, int x2, int y2, Graphics2D g){
		// scaling for the segments will start off the top left corner of the canvas not the BPU window.
		// have to add the offset of where the BPU window starts

		g.drawLine(panelLocationX+(int)(x1 * widthImage / (widthDefault)), panelLocationY+(int)(y1 * panelHeight / (heightDefault)),
				   panelLocationX+(int)(x2 * widthImage / (widthDefault)), panelLocationY+(int)(y2 * panelHeight / (heightDefault)));
		
	}
	/**
	 * Scales the origin and the size separately, so adjacent blocks can be one pixel apart after
	 * truncation.
	 */
	private void fillBlock(int x, int y, int width, int height, Graphics2D g) {
		g.fillRect(panelLocationX+(int) (x * widthImage / (widthDefault)), panelLocationY+(int) (y * panelHeight/(heightDefault)),
				   (int) (width  * widthImage / (widthDefault)), (int) (height * panelHeight / (heightDefault)));

	}
	private void outlineBlock(int x, int y, int width, int height, Graphics2D g) {
		g.drawRect(panelLocationX+(int) (x * widthImage / (widthDefault)), panelLocationY+(int) (y * panelHeight/(heightDefault)),
				   (int) (60  * widthImage / (widthDefault)), (int) (60 * panelHeight / (heightDefault)));

	}
	/**
	 * The image is drawn scaled to the scaled width and height. The observer lets AWT repaint if
	 * the image data is still arriving.
	 */
	private void drawPicture(Image img,int x, int y, int width, int height, Graphics2D g, ImageObserver io){
		g.drawImage(img,panelLocationX+(int)(x * widthImage / (widthDefault)),
				panelLocationY+(int)(y * panelHeight/(heightDefault)),
				(int) (width * widthImage / (widthDefault)),
				(int) (height * panelHeight/(heightDefault)),io);
	}
	/**
	 * Draws a full-circle outline at the scaled position.
	 */
	private void drawDot(int x, int y, int width, int height,  int startAngle, int arcAngle, Graphics2D g){
		g.drawArc(panelLocationX+(int)(x * widthImage / (widthDefault)), panelLocationY+(int)(y * panelHeight / (heightDefault)),
				  (int)(4 * widthImage / (widthDefault)), (int)(4 * panelHeight / (heightDefault)),0,360);
	}
	
	/**
	 * widthImage is the panel width, but never less than the base width, so the drawing is not
	 * scaled down on narrow panels. heightImage keeps the image aspect ratio from layoutSettings.
	 */
	@Override
	protected void calculatePosition(int width, int height) {
		super.calculatePosition(width, height);
		if (width < Manager2.layoutSettings.getBaseWidth()) widthImage = (int) Manager2.layoutSettings.getBaseWidth();
		else widthImage = width;
		heightImage = (int) (widthImage * (Manager2.layoutSettings.getImageHeight()/Manager2.layoutSettings.getBaseWidth()));
	}
	/**
	 * The font size is scaled by the same factor as x. For example, a size of 12 with widthImage
	 * 1.5 times widthDefault gives 18. The method reads the static widthImage, so
	 * calculatePosition must run first. It also switches anti-aliasing on for what follows.
	 */
	private static void applyFont(Font font, Graphics2D g) {
		double fontSizePart = (font.getSize()*(widthImage / (widthDefault)));
		Font fontData = font.deriveFont((float) fontSizePart);
		g.setFont(fontData);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	}
}
