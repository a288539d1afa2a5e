package unnamed;
import java.util.HashMap;
import javax.comm.SerialPortEventListener;

import monitor1.Monitor1;

/**
 * Serial event listener thread. handleResponse turns one reply into stored values and status bits
 * for the unit at portIndex and upsIndex.
 */
public class UpsSerialThread extends Thread implements SerialPortEventListener
{
	public boolean enabled = false;
	String buffer2;
	int timeout = 200;
	String response;
	int errorCount = 0;
	int retryCount = 0;
	int busyFlag = 0;
	public int pollCount = 0;
	public int command = 0;
	private String portName = "";
	private int baudRate = 2400;
	int portIndex = 0;
	int bitCounter = 0;
	int byteIndex = 0;
	private int commandMask = 0;
	private int deferredFlag = 0;
	int commandType = 0;
	private int alarmPending = 0;
	public int upsIndex = 0;
	/**
	 * 1 while the enabled module mask of index 20 is empty, so the all-off and recovery writes
	 * each run once.
	 */
	private int allOffFlag = 0;
	private int batteryCount = 0;
	/**
	 * Filled from columns 28 to 39 of the index-20 reply for types 8 and 17; non-positive readings
	 * are stored as 0.
	 */
	private int[] cabinetRatings = new int[4];

	private static int[] commandCodes = new int[]{
		48, 2, 120, 88, 139, 202, 203, 204, 188, 196
	};

	// field start positions in the reply, checked by matchesLayout
	private static int[] checksumTableA = new int[]{
		0x06, 0x0c, 0x12, 0x17,
		0x1d, 0x23, 0x29, 0x2e,
		0x34, 0x3a, 0x40, 0x45,
		0x47, 0x50, 0x59
	};

	/**
	 * Same role as checksumTableA, for the 89-character reply under index 185.
	 */
	private static int[] checksumTableB = new int[]{
		0x03, 0x09, 0x0f, 0x15,
		0x1a, 0x1f, 0x24, 0x29,
		0x2f, 0x35, 0x3a, 0x3f,
		0x44, 0x46, 0x4f
	};

	/**
	 * Same role, for the 62-character reply under index 184.
	 */
	private static int[] checksumTableC = new int[]{
		0x03, 0x09, 0x0f, 0x15,
		0x19, 0x1f, 0x25, 0x2b,
		0x31, 0x37
	};
	
	/**
	 * Indexed by address - 1 under index 182 and bitCounter - 1 under index 185, so those values
	 * must stay within 1 to 12.
	 */
	private int[] moduleStates = new int[12];
	private int lastErrorCode = 0;
	private int channelState = 1;
	int statusBits = 0;
	/**
	 * Set to 1 when index 2 first sees 'D'. The next index-3 reply writes 138 and clears it.
	 */
	private int lastAnswer = 0;
	boolean checkFlag = false;
	private HashMap cache;
	String info;

	/**
	 * Parses one reply to command index tmpIndex and returns 1 when it is accepted, -1 when
	 * returnDataError was set. Fixed column positions in each case rely on the length checks that
	 * case makes first.
	 */
	final int handleResponse(int tmpProtocol, int tmpIndex, String tmpData)
			throws NullPointerException, ArrayIndexOutOfBoundsException
	{
		String tmpString = "";
		float tmpFloat;
		int returnDataError = 0;
		String[] tmpArray;//parse answer
		
		// Checks here only set the error flag; the switch still runs. Cases that test
		// returnDataError skip their parsing after such an error. Cases that test only tmpData,
		// such as 5, 18 and 182 to 205, parse anyway, and the method then returns -1.
		if (tmpData == null) {
			returnDataError = 1;
			tmpArray = null;
		} else {
			if (tmpData.length() <= commandTable.suffix.length()) {
				returnDataError = 1;
			} else {
				tmpString = commandTable.commands[tmpIndex] + commandTable.suffix;
				if (tmpString.equals(tmpData)) // only the command came back
					returnDataError = 1;
				else if (!replyValidator.isValidReply(tmpIndex, tmpData))
					returnDataError = 1;
			}
			// Split even after an error. tmpArray stays null only when tmpData is null, and every
			// case that indexes it tests tmpData != null first.
			tmpArray = splitReply(tmpData);
		}
		// Captured before any case runs, because case 20 can set upsIndex to 0. Case 89 writes its
		// fault text to this unit. With commandType 6 the unit is bitCounter instead.
		int oldUpsCounter = upsIndex;
		if (commandType == 6)
			oldUpsCounter = bitCounter;
		
		// Cases that change status bits work on this local copy and publish it by writing 701.
		// Cases 2, 19, 20, 89 and 185 reload it first.
		statusBits = monitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, upsIndex, -1, 0);
		switch (tmpIndex) {
			case 1:
				// Fixed-column layout: exactly 47 characters starting with '('. Every substring
				// below depends on these positions, and the single-digit flags sit at columns 38
				// to 45.
				if (tmpData == null || tmpData.length() != 47)
					returnDataError = 1;
				else {
					if (tmpData.charAt(0) != '(')
						returnDataError = 1;
				}
				// Only protocol 2 reports a missing reply here. For the listed command types a
				// pending command is sent again unless pollCount is 1.
				if (returnDataError == 1) {
					if (tmpProtocol == 2)
						handleNoResponse(tmpData, portIndex, upsIndex);
					if (pollCount != 1) {
						if (commandType == 12 ||
							commandType == 16 ||
							commandType == 19 ||
							commandType == 32 ||
							commandType == 31 ||
							commandType == 26)
							sendPendingCommand();
					}
				} else {
					// With pollCount 1 a valid reply is accepted, but nothing is parsed or stored.
					if (pollCount != 1) {
						if (commandType == 2) {
							handleFault(upsIndex);
						}
						reportValue(tmpData.substring(1, 6), 902, portIndex, upsIndex);
						reportValue(tmpData.substring(13, 18), 1003, portIndex, upsIndex);
						monitorHelper.getUpsInfoInt(Monitor1.osType, 1004, portIndex, upsIndex, -1, 0);
						tmpString = tmpData.substring(19, 22);
						int b;
						if ((b = parseIntSafe(tmpString)) != -1) {
							monitorHelper.setUpsInfoData(Monitor1.osType, 1004, b, "", -1L, portIndex, upsIndex, -1, 0);
							// Bit 4 is set at or above getVersionMajor() and cleared at or below
							// getVersionMinor(). A value strictly between the two leaves it as it
							// was, and each change is timestamped only once.
							if (b >= javaVersion.getVersionMajor()) {
								if (bitUtil.testBit(statusBits, 4) != 1) {
									statusBits = bitUtil.setBit(statusBits, 4);
									monitorHelper.updateUpsTimestamps(4, portIndex, upsIndex);
									monitorHelper.setUpsInfoData(Monitor1.osType, 138, 4, "", -1L, portIndex, upsIndex, -1, 0);
								}
							} else if (b <= javaVersion.getVersionMinor()) {
								if (bitUtil.testBit(statusBits, 4) == 1) {
									statusBits = bitUtil.clearBit(statusBits, 4);
									monitorHelper.updateUpsTimestamps(403, portIndex, upsIndex);
								}
							}
						}
						
						tmpString = tmpData.substring(23, 27);
						try {
							tmpFloat = new Float(tmpString).floatValue();
						} catch (Exception e) {
							tmpFloat = 0.0f;
						}
						// Stored in tenths with truncation: "230.4" gives 2304. An unparsable
						// field gives 0.
						int i = (int)(tmpFloat*10);
						monitorHelper.setUpsInfoData(Monitor1.osType, 901, i, "", -1L, portIndex, upsIndex, -1, 0);
						monitorHelper.setUpsInfoData(Monitor1.osType, 1002, i, "", -1L, portIndex, upsIndex, -1, 0);
						
						tmpString = tmpData.substring(28, 32);
						try {
							tmpFloat = new Float(tmpString).floatValue();
						} catch (Exception e) {
							tmpFloat = 0.0f;
						}
						int moduleCount = monitorHelper.getUpsInfoInt(Monitor1.osType, 807, portIndex, upsIndex, -1, 0);
						// A missing or non-positive 807 counts as one module, so the low range
						// below is not scaled to zero.
						if (moduleCount <= 0)
							moduleCount = 1;
						
						// Values below 3.0 are scaled by six per module; others are only turned
						// into tenths. Example: 2.25 with 2 modules gives 225*6*2/10 = 270, and
						// 54.0 gives 5400/10 = 540. Multiplying before dividing keeps the integer
						// division from truncating early.
						if (tmpFloat < 3.0)
							i = ((int)(tmpFloat*100))*6*moduleCount/10;
						else
							i = ((int)(tmpFloat*100))/10;
						
						if (commandType != 19 && commandType != 32 && commandType != 26)
							monitorHelper.setUpsInfoData(Monitor1.osType, 802, i, "", -1L, portIndex, upsIndex, -1, 0);
						
						reportValue(tmpData.substring(33, 37), 803, portIndex, upsIndex);
						// chargerLoss is -1 when its column is not a digit, which lets the clear
						// branch below run.
						int batteryOpen = parseIntSafe(tmpData.substring(38, 39));
						int chargerLoss = parseIntSafe(tmpData.substring(44, 45));
						// When batteryOpen is 1, bit 32 is set with a status call. With charger
						// loss and a 902 value of at most 60.0 after dividing by 10, it is set
						// with no call. Otherwise it is cleared with an event. An unparsable
						// batteryOpen leaves the bit alone.
						if (batteryOpen != -1) {
							if (batteryOpen == 1) {
								if (bitUtil.testBit(statusBits, 32) == 0) {
									statusBits = bitUtil.setBit(statusBits, 32);
									monitorHelper.handleUpsStatus(32,
											commandType, portIndex, upsIndex);
								}
							} else if (chargerLoss == 1 &&
									!(monitorHelper.getUpsInfoInt(Monitor1.osType, 902, portIndex, upsIndex, -1, 0)/10.0 > 60.0)) {
								statusBits = bitUtil.setBit(statusBits, 32);
							} else if (bitUtil.testBit(statusBits, 32) == 1) {
								statusBits = bitUtil.clearBit(statusBits, 32);
								monitorHelper.handleUpsEvent(32,
									commandType, portIndex, upsIndex);
							}
						}
						
						int inverterFail;
						if ((inverterFail = parseIntSafe(tmpData.substring(39, 40))) != -1) {
							// Bit 2 is raised only while bit 32 is set, so the battery block above
							// must run first.
							if (inverterFail == 1) {
								if (bitUtil.testBit(statusBits, 2) != 1
										&& bitUtil.testBit(statusBits, 32) == 1) {
									statusBits = bitUtil.setBit(statusBits, 2);
									monitorHelper.handleUpsStatus(2,
											commandType, portIndex, upsIndex);
								}
							}
							if (inverterFail == 0) {
								if (bitUtil.testBit(statusBits, 2) == 1)
									statusBits = bitUtil.clearBit(statusBits, 2);
							}
						}
						
						int testing;
						// 712 is written here and read again at 217. The bypass flag below
						// therefore lands on bit 256 during a test and on bit 64 otherwise. An
						// unparsable digit leaves the previous 712 in force.
						if ((testing = parseIntSafe(tmpData.substring(42, 43))) != -1) {
							if (testing == 1) {
								monitorHelper.setUpsInfoData(Monitor1.osType, 712, 1, "", -1L, portIndex, upsIndex, -1, 0);
								reportTypeIfMissing(1);
							} else {
								monitorHelper.setUpsInfoData(Monitor1.osType, 712, 0, "", -1L, portIndex, upsIndex, -1, 0);
								reportTypeIfMissing(0);
							}
						}
						
						int bypassing = parseIntSafe(tmpData.substring(40, 41));
						if (monitorHelper.getUpsInfoInt(Monitor1.osType, 712, portIndex, upsIndex, -1, 0) == 1) {
							if (bypassing != -1) {
								if (bypassing == 1) {
									if (bitUtil.testBit(statusBits, 256) == 0) {
										statusBits = bitUtil.setBit(statusBits, 256);
										monitorHelper.updateUpsTimestamps(404, portIndex, upsIndex);
									}
								} else if (bitUtil.testBit(statusBits, 256) == 1) {
									statusBits = bitUtil.clearBit(statusBits, 256);
									monitorHelper.updateUpsTimestamps(401, portIndex, upsIndex);
								}
							}
						} else {
							if (bypassing != -1) {
								if (bypassing == 1) {
									if (bitUtil.testBit(statusBits, 64) == 0) {
										statusBits = bitUtil.setBit(statusBits, 64);
										monitorHelper.updateUpsTimestamps(7, portIndex, upsIndex);
										monitorHelper.setUpsInfoData(Monitor1.osType, 138, 7, "", -1L, portIndex, upsIndex, -1, 0);
									}
								} else if (bitUtil.testBit(statusBits, 64) == 1) {
									statusBits = bitUtil.clearBit(statusBits, 64);
									monitorHelper.updateUpsTimestamps(401, portIndex, upsIndex);
								}
							}
						}

						setStatusNoEvent(monitorHelper.getUpsInfoInt(Monitor1.osType, 1003, portIndex, upsIndex, -1, 0));
						
						int utilityFail;
						if ((utilityFail = parseIntSafe(tmpData.substring(41, 42))) != -1) {
							if (utilityFail == 1) {
								if (bitUtil.testBit(statusBits, 1) != 1) {
									statusBits = bitUtil.setBit(statusBits, 1);
									monitorHelper.updateUpsTimestamps(3, portIndex, upsIndex);
									monitorHelper.setUpsInfoData(Monitor1.osType, 138, 3, "", -1L, portIndex, upsIndex, -1, 0);
								}
							} else if (bitUtil.testBit(statusBits, 1) == 1) {
								statusBits = bitUtil.clearBit(statusBits, 1);
								monitorHelper.setUpsInfoData(Monitor1.osType, 725, -1, "", -1L, portIndex, upsIndex, -1, 0);
							}
						}
						
						int testFail;
						if ((testFail = parseIntSafe(tmpData.substring(43, 44))) != -1) {
							// 601 is read again on every reply. In state 5, setting bit 512 raises
							// no status, and clearing it outside state 5 raises no event code.
							channelState = monitorHelper.getUpsInfoInt(Monitor1.osType, 601, portIndex, upsIndex, -1, 0);
							if (testFail == 1) {
								statusBits = bitUtil.setBit(statusBits, 512);
								if (channelState != 5) {
									monitorHelper.handleUpsStatus(512,
											commandType, portIndex, upsIndex);
								}
							} else {
								statusBits = bitUtil.clearBit(statusBits, 512);
								if (channelState == 5) {
									monitorHelper.handleUpsEventCode(512,
										commandType, portIndex, upsIndex, 1);
								}
							}
						}
						
						tmpData.substring(44, 45);
						
						int driver;
						// Stored only for command types 12, 4 and 16.
						if ((driver = parseIntSafe(tmpData.substring(45, 46))) != -1
								&& (commandType == 12 || commandType == 4 || commandType == 16)) {
							monitorHelper.setUpsInfoData(Monitor1.osType, 750, driver, "", -1L, portIndex, upsIndex, -1, 0);
						}
						// All bit changes above stay local until this write.
						monitorHelper.setUpsInfoData(Monitor1.osType, 701, statusBits, "", -1L, portIndex, upsIndex, -1, 0);
					}
				}
				
				break;
			case 2:
				// Variable reply of 62 to 74 characters starting with '(', read as space-separated
				// fields in order. Each field starts one past the previous space, so the nesting
				// below stops at the first missing space.
				if (tmpData == null) 
					returnDataError = 1;
				else if (tmpData.length() < 62 || tmpData.length() > 74)
					returnDataError = 1;
				else {
					if (tmpData.charAt(0) != '(') {
						returnDataError = 1;
					}
				}
				statusBits = monitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, upsIndex, -1, 0);
				// Cleared so that only bit clears made by this reply can trigger the 403 stamp
				// below.
				alarmPending = 0;
				if (returnDataError == 1)
					handleNoResponse(tmpData, portIndex, upsIndex);
				else {
					if (pollCount != 1) {
						if (commandType == 1) {
							handleFault(upsIndex);
						}
						int second;
						if ((second = tmpData.indexOf(" ", 1)) < tmpData.length()) {
							reportValue(tmpData.substring(1, second), 902, portIndex, upsIndex);
							int first = second+1;
							if ((second = tmpData.indexOf(" ", first)) != -1) {
								tmpString = tmpData.substring(first, second);
								try {
									tmpFloat = new Float(tmpString).floatValue();
									// Adding 0.5 before the int cast rounds non-negative values
									// half up: 49.6 gives 50.
									tmpFloat+=0.5;
								} catch (Exception e) {
									tmpFloat = 0.0f;
								}
								first = (int)tmpFloat;
								monitorHelper.setUpsInfoData(Monitor1.osType, 904, first, "", -1L, portIndex, upsIndex, -1, 0);
								
								first = second+1;
								if ((second = tmpData.indexOf(" ", first)) != -1) {
									tmpString = tmpData.substring(first, second);
									try {
										tmpFloat = new Float(tmpString).floatValue();
										tmpFloat+=0.5;
									} catch (Exception e) {
										tmpFloat = 0.0f;
									}
									// Readings above 999 are stored as 0.
									if ((first = (int)tmpFloat) > 999)
										first = 0; 
									monitorHelper.setUpsInfoData(Monitor1.osType, 905, first, "", -1L, portIndex, upsIndex, -1, 0);
									
									first = second+1;
									// skip one field
									first = (second = tmpData.indexOf(" ", first)) + 1;
									
									if ((second = tmpData.indexOf(" ", first)) != -1) {
										reportValue(tmpData.substring(first, second), 1003, portIndex, upsIndex);
										first = second+1;
										if ((second = tmpData.indexOf(" ", first)) != -1) {
											if ((first = parseIntSafe(tmpData.substring(first, second))) != -1) {
												monitorHelper.setUpsInfoData(Monitor1.osType, 1005, first, "", -1L, portIndex, upsIndex, -1, 0);
											}
											first = second+1;
											if ((second = tmpData.indexOf(" ", first)) != -1) {
												if ((first = parseIntSafe(tmpData.substring(first, second))) != -1) {
													monitorHelper.setUpsInfoData(Monitor1.osType, 1004, first, "", -1L, portIndex, upsIndex, -1, 0);
												}
												first = second+1;
												if ((second = tmpData.indexOf(" ", first)) != -1) {
													tmpString = tmpData.substring(first, second);
													try {
														tmpFloat = new Float(tmpString).floatValue();
													} catch (Exception e) {
														tmpFloat = 0.0f;
													}
													first = (int)(tmpFloat*10);
													monitorHelper.setUpsInfoData(Monitor1.osType, 901, first, "", -1L, portIndex, upsIndex, -1, 0);
													first = second+1;
													if ((second = tmpData.indexOf(" ", first)) != -1) {
														// 906 and 907 are written only for positive
														// readings; 0 or a parse failure keeps the old
														// value.
														if ((first = parseIntSafe(tmpData.substring(first, second))) != -1 && first > 0) {
															monitorHelper.setUpsInfoData(Monitor1.osType, 906, first, "", -1L, portIndex, upsIndex, -1, 0);
														}
														first = second+1;
														if ((second = tmpData.indexOf(" ", first)) != -1) {
															if ((first = parseIntSafe(tmpData.substring(first, second))) != -1 && first > 0) {
																monitorHelper.setUpsInfoData(Monitor1.osType, 907, first, "", -1L, portIndex, upsIndex, -1, 0);
															}
															first = second+1;
															if ((second = tmpData.indexOf(" ", first)) != -1) {
																tmpString = tmpData.substring(first, second);
																try {
																	tmpFloat = new Float(tmpString).floatValue();
																} catch (Exception e) {
																	tmpFloat = 0.0f;
																}
																first = (int)(tmpFloat*10);
																monitorHelper.setUpsInfoData(Monitor1.osType, 802, first, "", -1L, portIndex, upsIndex, -1, 0);
																first = second+1;
																if ((second = tmpData.indexOf(" ", first)) != -1) {
																	tmpString = tmpData.substring(first, second);
																	try {
																		tmpFloat = new Float(tmpString).floatValue();
																	} catch (Exception e) {
																		tmpFloat = 0.0f;
																	}
																	monitorHelper.setUpsInfoData(Monitor1.osType, 803, (int)(tmpFloat*10), "", -1L, portIndex, upsIndex, -1, 0);
																	
																	// status letters follow the last field
																	int aa = 0;
																	int bb = 0;
																	int cc = 0;
																	int dd = 0;
																	int ee = 0;
																	int gg = 0;
																	int jj = 0;
																	int kk = 0;
																	int nn = 0;
																	boolean isRedundancyLost = false;
																	boolean isBatOpen = false;
																	// Every flag starts at 0, and only letters after the
																	// last space set one, so the flags are 0 or 1 here.
																	// For command types 32 and 33, 'K' counts as battery
																	// open instead of kk. Unknown letters are ignored.
																	if (tmpData.length() > second) {
																		for (int aaa = second+1; aaa<tmpData.length(); aaa++) {
																			char ccc = tmpData.charAt(aaa);
																			if(ccc == 'A') {
																				aa = 1;
																			} else if(ccc == 'B') {
																				bb = 1;
																			} else if(ccc == 'C') {
																				cc = 1;
																			} else if(ccc == 'D') {
																				dd = 1;
																			} else if(ccc == 'E') {
																				ee = 1;
																			} else if(ccc == 'G') {
																				gg = 1;
																			} else if(ccc == 'J') {
																				jj = 1;
																			} else if(ccc == 'K') {
																				if (commandType != 32 && commandType != 33)
																					kk = 1;
																				else
																					isBatOpen = true;
																			} else if(ccc == 'N') {
																				nn = 1;
																			} else if(ccc == 'O') {
																				isRedundancyLost = true;
																			} else if(ccc == 'P') {
																				isBatOpen = true;
																			}
																		}
																	}
																	int workMode = monitorHelper.getUpsInfoInt(Monitor1.osType, 743, portIndex, upsIndex, -1, 0);
																	
																	// Bit 524288 is cleared, with an event, on every
																	// reply of this kind that gets this far.
																	if (bitUtil.testBit(statusBits, 524288) == 1) {
																		statusBits = bitUtil.clearBit(statusBits, 524288);
																		monitorHelper.handleUpsEvent(524288,
																			commandType, portIndex, upsIndex);
																	}
																	// Bit 32 is handled before bit 2 because 'B' only
																	// raises bit 2 while bit 32 is set.
																	if (aa != -1) {
																		if (aa == 1) {
																			if (bitUtil.testBit(statusBits, 32) == 0) {
																				statusBits = bitUtil.setBit(statusBits, 32);
																				monitorHelper.handleUpsStatus(32,
																					commandType, portIndex, upsIndex);
																			}
																		} else if (bitUtil.testBit(statusBits, 32) == 1) {
																			statusBits = bitUtil.clearBit(statusBits, 32);
																			monitorHelper.handleUpsEvent(32,
																				commandType, portIndex, upsIndex);
																		}
																	}
																	if (bb != -1) {
																		if (bb == 1 && bitUtil.testBit(statusBits, 2) != 1 && bitUtil.testBit(statusBits, 32) == 1) {
																			statusBits = bitUtil.setBit(statusBits, 2);
																			monitorHelper.handleUpsStatus(2,
																				commandType, portIndex, upsIndex);
																		}
																		if (bb == 0 && bitUtil.testBit(statusBits, 2) == 1) {
																			statusBits = bitUtil.clearBit(statusBits, 2);
																		}
																	}
																	// 'C' is ignored in work modes 8 and 12, read from
																	// 743, for command types 26, 19 and 32.
																	int cState = cc;
																	if (cc == 1 && workMode == 8
																			&& (commandType == 26 || commandType == 19 || commandType == 32)) {
																		cState = 0;
																	}
																	if (cState == 1 && workMode == 12
																			&& (commandType == 26 || commandType == 19 || commandType == 32)) {
																		cState = 0;
																	}
																	if (cState != -1) {
																		// For command types 26, 19 and 32 bit 64 is not set
																		// here; deferredFlag records the request instead.
																		if (cState == 1) {
																			if (bitUtil.testBit(statusBits, 64) == 0) {
																				if (commandType != 26 && commandType != 19 && commandType != 32) {
																					statusBits = bitUtil.setBit(statusBits, 64);
																					monitorHelper.updateUpsTimestamps(7, portIndex, upsIndex);
																					monitorHelper.setUpsInfoData(Monitor1.osType, 138, 7, "", -1L, portIndex, upsIndex, -1, 0);
																				} else {
																					deferredFlag = 1;
																				}
																			}
																		} else if (bitUtil.testBit(statusBits, 64) == 1) {
																			statusBits = bitUtil.clearBit(statusBits, 64);
																			// The 401 stamp needs a 1003 of at least 200. For
																			// types 19, 26 and 32 it also needs work mode 3 or
																			// 5.
																			if (monitorHelper.getUpsInfoInt(Monitor1.osType, 1003, portIndex, upsIndex, -1, 0) >= 200) {
																				if (commandType != 19 && commandType != 26 && commandType != 32) {
																					monitorHelper.updateUpsTimestamps(401, portIndex, upsIndex);
																				} else if (workMode == 3 || workMode == 5) {
																					monitorHelper.updateUpsTimestamps(401, portIndex, upsIndex);
																				}
																			}
																		}
																	}
																	
																	setStatusNoEvent(monitorHelper.getUpsInfoInt(Monitor1.osType,
																		1003, portIndex, upsIndex, -1, 0));
																	
																	if (dd != -1) {
																		if (dd == 1) {
																			if (bitUtil.testBit(statusBits, 1) != 1) {
																				statusBits = bitUtil.setBit(statusBits, 1);
																				// lastAnswer makes the next reply under index 3
																				// write 3 to 138.
																				monitorHelper.setDataIntWithExt(Monitor1.osType, 112, portIndex, 3, (long) upsIndex, 0);
																				lastAnswer = 1;
																				monitorHelper.updateUpsTimestamps(3, portIndex, upsIndex);
																			}
																		} else if (bitUtil.testBit(statusBits, 1) == 1) {
																			statusBits = bitUtil.clearBit(statusBits, 1);
																			monitorHelper.setUpsInfoData(Monitor1.osType, 725, -1, "", -1L, portIndex, upsIndex, -1, 0);
																		}
																	}
																	if (ee != -1) {
																		channelState = monitorHelper.getUpsInfoInt(Monitor1.osType, 601, portIndex, upsIndex, -1, 0);
																		if (ee == 1) {
																			statusBits = bitUtil.setBit(statusBits, 512);
																			if (channelState != 5) {
																				monitorHelper.handleUpsStatus(512,
																					commandType, portIndex, upsIndex);
																			}
																		}
																		if (ee == 0) {
																			statusBits = bitUtil.clearBit(statusBits, 512);
																			if (channelState == 5) {
																				monitorHelper.handleUpsEventCode(512,
																					commandType, portIndex, upsIndex, 1);
																			}
																		}
																	}
																	if (gg != -1) {
																		if (gg == 1) {
																			if (bitUtil.testBit(statusBits, 262144) != 1) {
																				statusBits = bitUtil.setBit(statusBits, 262144);
																				monitorHelper.handleUpsStatus(262144,
																					commandType, portIndex, upsIndex);
																			}
																		} else if (bitUtil.testBit(statusBits, 262144) == 1) {
																			statusBits = bitUtil.clearBit(statusBits, 262144);
																			monitorHelper.setUpsInfoData(Monitor1.osType, 725, -1, "", -1L, portIndex, upsIndex, -1, 0);
																		}
																	}
																	if (jj != -1) {
																		if (jj == 1) {
																			notifyStatus();
																		} else {
																			setStatusOnly(1024);
																		}
																	}
																	if (kk == 1) {
																		flagAlarm(32768, 210);
																	} else {
																		setStatusOnly(32768);
																	}
																	
																	// Bits 4 and 4096 end up exclusive. 'N' sets 4 and
																	// clears 4096. Without it, 4 is cleared and 4096
																	// follows 1004 >= 100, where 1004 was written above
																	// from this reply when its field parsed.
																	if (nn == 1) {
																		if (bitUtil.testBit(statusBits, 4) == 0) {
																			statusBits = bitUtil.setBit(statusBits, 4);
																			monitorHelper.handleUpsStatus(4,
																				commandType, portIndex, upsIndex);
																		}
																		statusBits = bitUtil.clearBit(statusBits, 4096);
																	} else {
																		if (bitUtil.testBit(statusBits, 4) == 1) {
																			statusBits = bitUtil.clearBit(statusBits, 4);
																			alarmPending = 1;
																		}
																		if (monitorHelper.getUpsInfoInt(Monitor1.osType, 1004, portIndex, upsIndex, -1, 0) >= 100) {
																			if (bitUtil.testBit(statusBits, 4096) == 0) {
																				statusBits = bitUtil.setBit(statusBits, 4096);
																				monitorHelper.handleUpsStatus(4096,
																					commandType, portIndex, upsIndex);
																			}
																		} else {
																			if (bitUtil.testBit(statusBits, 4096) == 1) {
																				statusBits = bitUtil.clearBit(statusBits, 4096);
																				alarmPending = 1;
																			}
																		}
																	}
																	// 403 is stamped only when a bit was cleared and
																	// neither 4 nor 4096 remains. Moving from one of
																	// these bits to the other therefore does not stamp
																	// it.
																	if (alarmPending == 1) {
																		alarmPending = 0;
																		if (bitUtil.testBit(statusBits, 4096) == 0 &&
																			bitUtil.testBit(statusBits, 4) == 0) {
																			monitorHelper.updateUpsTimestamps(403, portIndex, upsIndex);
																		}
																	}
																	if (isRedundancyLost) {
																		if (bitUtil.testBit(statusBits, 1048576) == 0) {
																			statusBits = bitUtil.setBit(statusBits, 1048576);
																			monitorHelper.handleUpsStatus(1048576,
																				commandType, portIndex, upsIndex);
																		}
																	} else {
																		if (bitUtil.testBit(statusBits, 1048576) == 1)
																			statusBits = bitUtil.clearBit(statusBits, 1048576);
																	}
																	
																	// 1002 is 0 when 1003 is 0. Otherwise, with bit 64
																	// clear and bit 32 or 512 set, it gets a fixed 500
																	// or 600 depending on whether 713 is below 500. In
																	// all other cases the 901 value is copied.
																	if (monitorHelper.getUpsInfoInt(Monitor1.osType, 1003, portIndex, upsIndex, -1, 0) == 0) {
																		if (isOutputReportable()) {
																			monitorHelper.setUpsInfoData(Monitor1.osType, 1002, 0, "", -1L, portIndex, upsIndex, -1, 0);
																		}
																	} else {
																		int outputVoltage;
																		if (bitUtil.testBit(statusBits, 64) == 0) {
																			if (bitUtil.testBit(statusBits, 32) == 1) {
																				if (monitorHelper.getUpsInfoInt(Monitor1.osType, 713, portIndex, upsIndex, -1, 0) < 500)
																					outputVoltage = 500;
																				else
																					outputVoltage = 600;
																			} else if (bitUtil.testBit(statusBits, 512) == 1) {
																				if (monitorHelper.getUpsInfoInt(Monitor1.osType, 713, portIndex, upsIndex, -1, 0) < 500)
																					outputVoltage = 500;
																				else
																					outputVoltage = 600;
																			} else
																				outputVoltage = monitorHelper.getUpsInfoInt(Monitor1.osType, 901, portIndex, upsIndex, -1, 0);
																		} else {
																			outputVoltage = monitorHelper.getUpsInfoInt(Monitor1.osType, 901, portIndex, upsIndex, -1, 0);
																		}
																		if (isOutputReportable()) {
																			monitorHelper.setUpsInfoData(Monitor1.osType, 1002, outputVoltage, "", -1L, portIndex, upsIndex, -1, 0);
																		}
																	}
																	
																	// Published before the 2048 calls below.
																	monitorHelper.setUpsInfoData(Monitor1.osType, 701, statusBits, "", -1L, portIndex, upsIndex, -1, 0);
																	
																	if (isBatOpen) {
																		raiseStatusEvent(2048);
																	} else {
																		clearStatusEvent(2048, false);
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
				break;
			case 3:
				if (tmpData == null || tmpData.length() < 57 || tmpData.length() > 58)
					returnDataError = 1;
				else {
					if (tmpData.charAt(0) != '(')
						returnDataError = 1;
				}
				if (returnDataError != 1) {
					tmpString = tmpData.substring(1, 3);
					monitorHelper.setUpsInfoData(Monitor1.osType, 725, -1, tmpString, -1L, portIndex, upsIndex, -1, 0);
				}

				// Consumes the lastAnswer set under index 2, even when this reply fails
				// validation.
				if (lastAnswer == 1) {
					monitorHelper.setUpsInfoData(Monitor1.osType, 138, 3, "", -1L, portIndex, upsIndex, -1, 0);
					lastAnswer = 0;
				}
				break;
			case 4:
				// Comma-separated reply of at least 30 characters that must not start with '('.
				// Each missing comma sets the error and leaves the switch with whatever was stored
				// so far.
				if (tmpData == null || tmpData.length() < 30)
					returnDataError = 1;
				else {
					if (tmpData.charAt(0) == '(')
						returnDataError = 1;
				}
				if (returnDataError != 1) {
					int i3 = tmpData.indexOf(',', 0);
					if (i3 == -1) {
						returnDataError = 1;
						break;
					}
					tmpString = tmpData.substring(0, i3);
					monitorHelper.setUpsInfoData(Monitor1.osType, 503, -1, tmpString, -1L, portIndex, upsIndex, -1, 0);
					reportModel(tmpString, 0);
					// For types 1, 2 and 9, 508 comes from the number between the first 'C' and
					// the next 'K' in the model. Above 3 gives 1. Otherwise the model name check
					// gives 2 or 0, as it does when parseIntSafe yields -1.
					if (commandType == 1 || commandType == 2 || commandType == 9) {
						int first = tmpString.indexOf("C", 0);
						int second = tmpString.indexOf("K", first + 1);
						
						if (first != -1 && second != -1) {
							if (parseIntSafe(tmpString.substring(first + 1, second)) > 3) {
								monitorHelper.setUpsInfoData(Monitor1.osType, 508, 1, "", -1L, portIndex, upsIndex, -1, 0);
							} else if (monitorHelper.getUpsInfoString(Monitor1.osType, 503, portIndex, upsIndex, -1, 0).equals("CENTRALION110")) {
								monitorHelper.setUpsInfoData(Monitor1.osType, 508, 2, "", -1L, portIndex, upsIndex, -1, 0);
							} else {
								monitorHelper.setUpsInfoData(Monitor1.osType, 508, 0, "", -1L, portIndex, upsIndex, -1, 0);
							}
						} else {
							if (monitorHelper.getUpsInfoString(Monitor1.osType, 503, portIndex, upsIndex, -1, 0).equals("CENTRALION110")) {
								monitorHelper.setUpsInfoData(Monitor1.osType, 508, 2, "", -1L, portIndex, upsIndex, -1, 0);
							} else {
								monitorHelper.setUpsInfoData(Monitor1.osType, 508, 0, "", -1L, portIndex, upsIndex, -1, 0);
							}
						}
					}

					int i2 = i3;
					i3 = tmpData.indexOf(',', i2 + 1);
					if (i3 == -1) {
						returnDataError = 1;
						break;
					}
					tmpString = tmpData.substring(i2 + 1, i3);
					tmpString = tmpString.trim();
					int b = parseIntSafe(tmpString);
					if (b != -1) {
						monitorHelper.setUpsInfoData(Monitor1.osType, 506, b, "", -1L, portIndex, upsIndex, -1, 0);
					}
					// Types 4 and 12 stop after the second field. Other types skip field three,
					// take 504 from field four when it is below 1000, ignore field five, and read
					// a module count and a per-module value from fields six and seven.
					if (commandType != 4 && commandType != 12) {
						i2 = i3;
						i3 = tmpData.indexOf(',', i2 + 1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						i2 = i3;
						i3 = tmpData.indexOf(',', i2 + 1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						tmpString = tmpData.substring(i2 + 1, i3);
						b = parseIntSafe(tmpString);
						if (b != -1 && b < 1000) {
							monitorHelper.setUpsInfoData(Monitor1.osType, 504, b, "", -1L, portIndex, upsIndex, -1, 0);
						}
						
						i2 = i3;
						i3 = tmpData.indexOf(',', i2 + 1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						tmpString = tmpData.substring(i2 + 1, i3);
						parseIntSafe(tmpString);

						i2 = i3;
						i3 = tmpData.indexOf(',', i2 + 1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						tmpString = tmpData.substring(i2 + 1, i3);
						int moduleCount = parseIntSafe(tmpString);
						if (moduleCount != -1) {
							monitorHelper.setUpsInfoData(Monitor1.osType, 807, moduleCount, "", -1L, portIndex, upsIndex, -1, 0);
						}

						i2 = i3;
						i3 = tmpData.indexOf(',', i2 + 1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						tmpString = tmpData.substring(i2 + 1, i3);
						
						try {
							tmpFloat = new Float(tmpString).floatValue();
						} catch (Exception e) {
							tmpFloat = 0.0f;
						}
						b=(int)(tmpFloat*10);
						// Example: "1.5" with 4 modules stores 15*4 = 60. When the module count
						// did not parse, 808 is left as it was.
						if (b != -1 && moduleCount != -1) {
							// multiply by module count
							b *= moduleCount;
							monitorHelper.setUpsInfoData(Monitor1.osType, 808, b, "", -1L, portIndex, upsIndex, -1, 0);
						}
						
						i2 = i3;
						i3 = tmpData.indexOf(',', i2 + 1);
						if (i3 == -1) {
							returnDataError = 1;
						}
					}
				}
				break;
			case 5:
				{
					int minLen = 27;
					if (commandType == 26)
						minLen = 25;
					
					// Length must be above minLen (27, or 25 for type 26) and below 31.
					if (tmpData == null)
						returnDataError = 1;
					else if (tmpData.length() <= minLen || tmpData.length() >= 31)
						returnDataError = 1;
					else if (tmpData.charAt(0) != '(')
						returnDataError = 1;
					else {
						// Each following space is searched from first+1, so every field is at
						// least one character long.
						int second = tmpData.indexOf(' ', 2);
						if (second != -1) {
							tmpString = tmpData.substring(1, second);
							try {
								tmpFloat = new Float(tmpString).floatValue();
							} catch (Exception e) {
								// A parse failure stores the fallback: 46.0 becomes 460, and 54.0
								// below becomes 540. Math.rint rounds to nearest, so "13.67" gives
								// 137 where a cast would give 136.
								tmpFloat = 46.0f;
							}
							int i = (int)Math.rint(tmpFloat*10);
							// Types 13 and 18 parse these fields but store none of 713 to 716.
							if (commandType != 13 && commandType != 18) {
								monitorHelper.setUpsInfoData(Monitor1.osType, 713, i, "", -1L, portIndex, upsIndex, -1, 0);
							}
							int first = second+1;
							second = tmpData.indexOf(' ', first+1);
							if (second != -1) {
								tmpString = tmpData.substring(first, second);
								try {
									tmpFloat = new Float(tmpString).floatValue();
								} catch (Exception e) {
									tmpFloat = 54.0f;
								}
								i=(int)Math.rint(tmpFloat*10);
								if (commandType != 13 && commandType != 18) {
									monitorHelper.setUpsInfoData(Monitor1.osType, 714, i, "", -1L, portIndex, upsIndex, -1, 0);
								}
								
								first = second+1;
								second = tmpData.indexOf(' ', first+1);
								if (second != -1) {
									tmpString = tmpData.substring(first, second);
									try {
										i=Integer.parseInt(tmpString);
										if (commandType != 13 && commandType != 18) {
											monitorHelper.setUpsInfoData(Monitor1.osType, 715, i, "", -1L, portIndex, upsIndex, -1, 0);
										}
									} catch (Exception e) {
									}
									first = second+1;
									second = tmpData.indexOf(' ', first+1);
									if (second != -1) {
										tmpString = tmpData.substring(first, second);
										try {
											i=Integer.parseInt(tmpString);
											if (commandType != 13 && commandType != 18) {
												monitorHelper.setUpsInfoData(Monitor1.osType, 716, i, "", -1L, portIndex, upsIndex, -1, 0);
											}
										} catch (Exception e) {
										}
										
										first = second+1;
										second = tmpData.length()-1;
										if (second != -1) {
											tmpData.substring(first, second);
											// 'E' enables and 'D' disables the flags that follow
											int pp = 0;
											int bb = 0;
											int kk = 0;
											int cc = 0;
											int rr = 0;
											int oo = 0;
											int aa = 0;
											int bbb = 0;
											for (int aaa = first; aaa<second; aaa++) {
												char ccc = tmpData.charAt(aaa);
												if(ccc == 'E')
													bbb = 1;
												else if(ccc == 'D')
													bbb = 0;
												else if(ccc == 'p')
													pp = bbb;
												else if(ccc == 'b')
													bb = bbb;
												else if(ccc == 'k')
													kk = bbb;
												else if(ccc == 'c')
													cc = bbb;
												else if(ccc == 'r')
													rr = bbb;
												else if(ccc == 'o')
													oo = bbb;
												else if(ccc == 'a')
													aa = bbb;
											}
											monitorHelper.setUpsInfoData(Monitor1.osType, 719, pp, "", -1L, portIndex, upsIndex, -1, 0);
											monitorHelper.setUpsInfoData(Monitor1.osType, 720, bb, "", -1L, portIndex, upsIndex, -1, 0);
											monitorHelper.setUpsInfoData(Monitor1.osType, 717, kk, "", -1L, portIndex, upsIndex, -1, 0);
											monitorHelper.setUpsInfoData(Monitor1.osType, 718, cc, "", -1L, portIndex, upsIndex, -1, 0);
											monitorHelper.setUpsInfoData(Monitor1.osType, 722, rr, "", -1L, portIndex, upsIndex, -1, 0);
											// 721 is skipped for type 13, while 744 always gets
											// the same value.
											if (commandType != 13) {
												monitorHelper.setUpsInfoData(Monitor1.osType, 721, oo, "", -1L, portIndex, upsIndex, -1, 0);
											}
											monitorHelper.setUpsInfoData(Monitor1.osType, 744, oo, "", -1L, portIndex, upsIndex, -1, 0);
											monitorHelper.setUpsInfoData(Monitor1.osType, 750, aa, "", -1L, portIndex, upsIndex, -1, 0);
										}
									}
								}
							}
						}
					}
					break;
				}
			case 15:
				if (tmpData == null || tmpData.length() < 3 || tmpData.length() > 8)
					returnDataError = 1;
				else {
					if (tmpData.charAt(0) != '(')
						returnDataError = 1;
				}
				break;
			case 18:
				// Every reply rewrites 503: the model name tested at 687 when it appears,
				// otherwise an empty string. A null reply rewrites it too.
				if (tmpData != null) {
					if (tmpData.contains("CENTRALION") || tmpData.contains("SANTAK"))
						resetCommandCount(18);
				}
				if (tmpData != null && tmpData.indexOf("CENTRALION110", 0) != -1) {
					monitorHelper.setUpsInfoData(Monitor1.osType, 503, -1, "CENTRALION110", -1L, portIndex, upsIndex, -1, 0);
				} else {
					monitorHelper.setUpsInfoData(Monitor1.osType, 503, -1, "", -1L, portIndex, upsIndex, -1, 0);
				}
				break;
			case 19:
				{
					// 22 to 24 characters. Types 32 and 33 expect '(' and all other types '#'.
					if (tmpData == null)
						returnDataError = 1;
					else if (tmpData.length() < 22 || tmpData.length() > 24)
						returnDataError = 1;
					else {
						if (commandType != 32 && commandType != 33) {
							if (tmpData.charAt(0) != '#')
								returnDataError = 1;
						} else {
							if (tmpData.charAt(0) != '(')
								returnDataError = 1;
						}
					}
					
					statusBits = monitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, upsIndex, -1, 0);
					
					if (returnDataError == 1) {
						handleNoResponse(tmpData, portIndex, upsIndex);
						break;
					}
					if (pollCount != 1)
						handleFault(upsIndex);
					
					if (commandType == 4 || commandType == 12 || commandType == 31 || commandType == 16 || commandType == 104)
						reportTypeName(1);
					
					int i2 = tmpData.indexOf(' ', 1);
					if (i2 == -1) {
						returnDataError = 1;
						break;
					}
					tmpString = tmpData.substring(1, i2);
					try {
						tmpFloat = new Float(tmpString).floatValue();
					} catch (Exception e) {
						tmpFloat = 0.0f;
					}
					int i = (int) tmpFloat;
					// Only values 1 to 999 reach 504.
					if (i > 0 && i < 1000) {
						monitorHelper.setUpsInfoData(Monitor1.osType, 504, i, "", -1L, portIndex, upsIndex, -1, 0);
					}
					
					int i3 = tmpData.indexOf(' ', i2+1);
					if (i3 == -1) {
						returnDataError = 1;
						break;
					}
					tmpData.substring(i2+1, i3);
					i2 = i3;
					
					i3 = tmpData.indexOf(' ', i2+1);
					if (i3 == -1) {
						returnDataError = 1;
						break;
					}
					tmpString = tmpData.substring(i2+1, i3);
					try {
						tmpFloat = new Float(tmpString).floatValue();
					} catch (Exception e) {
						tmpFloat = 0.0f;
					}
					
					int tmpInt2 = (int)(tmpFloat*10);
					if (tmpInt2 != -1)
						monitorHelper.setUpsInfoData(Monitor1.osType, 808, tmpInt2, "", -1L, portIndex, upsIndex, -1, 0);
					
					// 807 is derived from 808 in steps of 120: "36.0" gives 808 = 360 and 807 = 3.
					i = tmpInt2/120;
					monitorHelper.setUpsInfoData(Monitor1.osType, 807, i, "", -1L, portIndex, upsIndex, -1, 0);
					
					// This field comes from fixed columns 17 to 21, although the fields before it
					// are found by spaces.
					tmpString = tmpData.substring(17, 21);
					try {
						tmpFloat = new Float(tmpString).floatValue();
					} catch (Exception e) {
						tmpFloat = 0.0f;
					}
					tmpInt2 = (int)(tmpFloat*10);
					if (tmpInt2 != -1)
						monitorHelper.setUpsInfoData(Monitor1.osType, 763, tmpInt2, "", -1L, portIndex, upsIndex, -1, 0);
					break;
				}
			case 20:
				{
					// The expected length depends on the command type: 83 or 84 for 6, 92 to 94
					// for 8 and 17, and 113 to 115 otherwise.
					if (commandType == 6) {
						if (tmpData == null || tmpData.length() < 83 || tmpData.length() > 84)
							returnDataError = 1;
						else {
							if (tmpData.charAt(0) != '(')
								returnDataError = 1;
						}
					} else if (commandType != 8 && commandType != 17) {
						if (tmpData == null || tmpData.length() < 113 || tmpData.length() > 115)
							returnDataError = 1;
						else {
							if (tmpData.charAt(0) != '(')
								returnDataError = 1;
						}
					} else {
						if (tmpData == null || tmpData.length() < 92 || tmpData.length() > 94)
							returnDataError = 1;
						else {
							if (tmpData.charAt(0) != '(')
								returnDataError = 1;
						}
						// For types 8 and 17 upsIndex is set to 0 before any reporting,
						// handleNoResponse included, and it stays 0 after this call returns.
						if (pollCount != 1)
							upsIndex = 0;
					}
					if (returnDataError == 1) {
						handleNoResponse(tmpData, portIndex, upsIndex);
						break;
					}
					// With pollCount 1 only type 5 stores anything: the two digits at columns 1
					// and 2, under 2204.
					if (pollCount == 1) {
						int b;
						if (commandType == 5 && (b = parseIntSafe(tmpData.substring(1, 3))) != -1) {
							monitorHelper.setDataIntWithExt(Monitor1.osType, 2204, portIndex, b, (long) upsIndex, 0);
						}
						break;
					}
					handleFault(upsIndex);
					reportMode();
					
					if (commandType == 6) {
						int i3 = tmpData.indexOf(' ', 1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						// Model name from columns 13 to 43. If the trimmed name is longer than
						// four characters and starts with one of the three listed prefixes, that
						// prefix is dropped.
						String tmpString3 = tmpData.substring(13, 43);
						tmpString3 = tmpString3.trim();
						if (tmpString3.length() > 4) {
							tmpString = tmpString3.substring(0,4);
							if (tmpString.equals("STK ") || tmpString.equals("CTL ") || tmpString.equals("PPC "))
								tmpString3 = tmpString3.substring(4, tmpString3.length());
						}
						reportModel(tmpString3, 0);
						i3 = tmpData.indexOf(' ', 45);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						tmpString = tmpData.substring(45, i3);
						int b = parseIntSafe(tmpString);
						if (b != -1 && b < 1000) {
							monitorHelper.setUpsInfoData(Monitor1.osType, 504, b, "", -1L, portIndex, upsIndex, -1, 0);
						}
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						try {
							new Float(tmpString).floatValue();
						} catch (Exception e) {
						}
						// These space searches only check the field count; nothing between them is
						// stored.
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						statusBits = monitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, upsIndex, -1, 0);
						int tmpInt2;
						if ((tmpInt2 = parseIntSafe(tmpData.substring(74, 75))) != -1) {
							if (tmpInt2 == 1) {
								if (bitUtil.testBit(statusBits, 128) == 0) {
									statusBits = bitUtil.setBit(statusBits, 128);
									monitorHelper.updateUpsTimestamps(14, portIndex, upsIndex);
									monitorHelper.setUpsInfoData(Monitor1.osType, 138, 14, "", -1L, portIndex, upsIndex, -1, 0);
								}
							} else if (bitUtil.testBit(statusBits, 128) == 1) {
								statusBits = bitUtil.clearBit(statusBits, 128);
							}
						}
						if ((tmpInt2 = parseIntSafe(tmpData.substring(75, 76))) != -1) {
							if (tmpInt2 == 1) {
								if (bitUtil.testBit(statusBits, 32768) == 0) {
									statusBits = bitUtil.setBit(statusBits, 32768);
									monitorHelper.updateUpsTimestamps(8, portIndex, upsIndex);
									monitorHelper.setUpsInfoData(Monitor1.osType, 138, 8, "", -1L, portIndex, upsIndex, -1, 0);
									// Bit 32768 is copied to units 1 to 6 only when it changes on
									// this unit.
									for (int ups=1; ups<7; ups++) {
										int upsStatus = bitUtil.setBit(monitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, ups, -1, 0), 32768);
										monitorHelper.setUpsInfoData(Monitor1.osType, 701, upsStatus, "", -1L, portIndex, ups, -1, 0);
									}
								}
							} else if (bitUtil.testBit(statusBits, 32768) == 1) {
								statusBits = bitUtil.clearBit(statusBits, 32768);
								for (int ups=1; ups<7; ups++) {
									int upsStatus = bitUtil.clearBit(monitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, ups, -1, 0), 32768);
									monitorHelper.setUpsInfoData(Monitor1.osType, 701, upsStatus, "", -1L, portIndex, ups, -1, 0);
								}
							}
						}
						monitorHelper.setUpsInfoData(Monitor1.osType, 701, statusBits, "", -1L, portIndex, upsIndex, -1, 0);
						
						// one digit per module, highest bit first
						int moduleMask = 0;
						// Example: digits "101000" give 32 | 8 = 40.
						if (parseIntSafe(tmpData.substring(76, 77)) == 1)
							moduleMask = bitUtil.setBit(0, 32);
						if (parseIntSafe(tmpData.substring(77, 78)) == 1)
							moduleMask = bitUtil.setBit(moduleMask, 16);
						if (parseIntSafe(tmpData.substring(78, 79)) == 1)
							moduleMask = bitUtil.setBit(moduleMask, 8);
						if (parseIntSafe(tmpData.substring(79, 80)) == 1)
							moduleMask = bitUtil.setBit(moduleMask, 4);
						if (parseIntSafe(tmpData.substring(80, 81)) == 1)
							moduleMask = bitUtil.setBit(moduleMask, 2);
						if (parseIntSafe(tmpData.substring(81, 82)) == 1)
							moduleMask = bitUtil.setBit(moduleMask, 1);
						// Units 0 to 6 are cleared only when 726 goes from non-zero to an empty
						// mask, because 726 is written right after.
						if (moduleMask == 0 && monitorHelper.getDataInt(Monitor1.osType, 726, portIndex, 0) != 0) {
							monitorHelper.clearUpsInfoData(portIndex, 0);
							for (int ups=1; ups<7; ups++) {
								monitorHelper.clearUpsInfoData(portIndex, ups);
								monitorHelper.resetUpsParams(portIndex, ups);
							}
						}
						monitorHelper.setData(Monitor1.osType, 726, moduleMask, "", portIndex, 0);
						// An empty mask replaces all bits with Integer.MIN_VALUE; otherwise only
						// that top bit is cleared.
						if (moduleMask != 0)
							statusBits = bitUtil.clearBit(statusBits, Integer.MIN_VALUE);
						else
							statusBits = Integer.MIN_VALUE;
						monitorHelper.setUpsInfoData(Monitor1.osType, 701, statusBits, "", -1L, portIndex, upsIndex, -1, 0);
						break;
					}
					if (commandType != 8 && commandType != 17) {
						// The first field is parsed as hex and discarded.
						int i3 = tmpData.indexOf(' ', 0);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						tmpString = tmpData.substring(1, i3);
						try {
							Integer.parseInt(tmpString, 16);
						} catch (Exception e) {
						}
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						String tmpString3 = tmpData.substring(16, 41);
						tmpString3 = tmpString3.trim();
						if (tmpString3.length() > 4) {
							tmpString = tmpString3.substring(0,4);
							if (tmpString.equals("STK ") || tmpString.equals("CTL ") || tmpString.equals("PPC "))
								tmpString3 = tmpString3.substring(4, tmpString3.length());
						}
						reportModel(tmpString3, 0);
						tmpString = tmpData.substring(41, 42);
						// A '2' in column 41 gives 917 = 2, anything else gives 1. Unparsable
						// digits at columns 43 and 45 store 3.
						if (tmpString.equals("2")) {
							monitorHelper.setUpsInfoData(Monitor1.osType, 917, 2, "", -1L, portIndex, upsIndex, -1, 0);
						} else {
							monitorHelper.setUpsInfoData(Monitor1.osType, 917, 1, "", -1L, portIndex, upsIndex, -1, 0);
						}
						int b;
						tmpString = tmpData.substring(43, 44);
						if ((b = parseIntSafe(tmpString)) != -1) {
							monitorHelper.setUpsInfoData(Monitor1.osType, 911, b, "", -1L, portIndex, upsIndex, -1, 0);
						} else {
							monitorHelper.setUpsInfoData(Monitor1.osType, 911, 3, "", -1L, portIndex, upsIndex, -1, 0);
						}
						tmpString = tmpData.substring(45, 46);
						if ((b = parseIntSafe(tmpString)) != -1) {
							monitorHelper.setUpsInfoData(Monitor1.osType, 1020, b, "", -1L, portIndex, upsIndex, -1, 0);
						} else {
							monitorHelper.setUpsInfoData(Monitor1.osType, 1020, 3, "", -1L, portIndex, upsIndex, -1, 0);
						}
						
						i3 = tmpData.indexOf(' ', 48);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						int i2 = i3;
						i3 = tmpData.indexOf(' ', i2+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						tmpString = tmpData.substring(i2+1, i3);
						b = parseIntSafe(tmpString);
						if (b != -1 && b < 1000) {
							monitorHelper.setUpsInfoData(Monitor1.osType, 504, b, "", -1L, portIndex, upsIndex, -1, 0);
						}
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						try {
							new Float(tmpString).floatValue();
						} catch (Exception e) {
						}
						i2 = i3;
						i3 = tmpData.indexOf(' ', i2+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						int moduleCount = parseIntSafe(tmpData.substring(i2+1, i3));
						if (moduleCount != -1) {
							monitorHelper.setUpsInfoData(Monitor1.osType, 807, moduleCount, "", -1L, portIndex, upsIndex, -1, 0);
						}
						i2 = i3;
						i3 = tmpData.indexOf(' ', i2+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						tmpString = tmpData.substring(i2+1, i3);
						try {
							tmpFloat = new Float(tmpString).floatValue();
						} catch (Exception e) {
							tmpFloat = 0.0f;
						}
						b = (int)(tmpFloat*10);
						if (b != -1 && moduleCount != -1) {
							monitorHelper.setUpsInfoData(Monitor1.osType, 808, b*moduleCount, "", -1L, portIndex, upsIndex, -1, 0);
						}
						// eight more space separated fields
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						i3 = tmpData.indexOf(' ', i3+1);
						if (i3 == -1) {
							returnDataError = 1;
							break;
						}
						i2 = i3;
						i3 = tmpData.indexOf(' ', i2+1);
						if (i3 == -1) {
							// the last field may end with a carriage return
							i3 = tmpData.indexOf('\r', i2+1);
						}
						if (i3 == -1)
							returnDataError = 1;
						break;
					}
					String tmpString3 = tmpData.substring(13, 27);
					tmpString3 = tmpString3.trim();
					if (tmpString3.length() > 4) {
						tmpString = tmpString3.substring(0,4);
						if (tmpString.equals("STK ") || tmpString.equals("CTL ") || tmpString.equals("PPC "))
							tmpString3 = tmpString3.substring(4, tmpString3.length());
					}
					reportModel(tmpString3, 0);
					
					int tmpInt3;
					// Two-digit ratings from columns 28, 31, 34 and 37. Non-positive or unparsable
					// values are stored as 0.
					if ((tmpInt3 = parseIntSafe(tmpData.substring(28, 30))) <= 0)
						tmpInt3 = 0;
					cabinetRatings[0] = tmpInt3;
					if ((tmpInt3 = parseIntSafe(tmpData.substring(31, 33))) <= 0)
						tmpInt3 = 0;
					cabinetRatings[1] = tmpInt3;
					if ((tmpInt3 = parseIntSafe(tmpData.substring(34, 36))) <= 0)
						tmpInt3 = 0;
					cabinetRatings[2] = tmpInt3;
					if ((tmpInt3 = parseIntSafe(tmpData.substring(37, 39))) <= 0)
						tmpInt3 = 0;
					cabinetRatings[3] = tmpInt3;
					if ((tmpInt3 = parseIntSafe(tmpData.substring(39, 43).trim())) <= 0)
						tmpInt3 = 0;
					// Stored in tenths: a field of 15 gives 150.
					monitorHelper.setUpsInfoData(Monitor1.osType, 507, tmpInt3*10, "", -1L, portIndex, 0, -1, 0);
					
					tmpString = tmpData.substring(48, 53);
					try {
						tmpFloat = new Float(tmpString).floatValue();
					} catch (Exception e) {
						tmpFloat = 0.0f;
					}
					int outputVoltage = (int)(tmpFloat*10);
					if (commandType != 17)
						monitorHelper.setUpsInfoData(Monitor1.osType, 1002, outputVoltage, "", -1L, portIndex, 0, -1, 0);
					
					statusBits = monitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, upsIndex, -1, 0);
					int b4;
					if ((b4 = parseIntSafe(tmpData.substring(79, 80))) != -1) {
						if (b4 == 1) {
							if (bitUtil.testBit(statusBits, 128) == 0) {
								statusBits = bitUtil.setBit(statusBits, 128);
								monitorHelper.updateUpsTimestamps(14, portIndex, upsIndex);
								monitorHelper.setUpsInfoData(Monitor1.osType, 138, 14, "", -1L, portIndex, upsIndex, -1, 0);
							}
						} else if (bitUtil.testBit(statusBits, 128) == 1) {
							statusBits = bitUtil.clearBit(statusBits, 128);
						}
					}
					if ((b4 = parseIntSafe(tmpData.substring(80, 81))) != -1) {
						if (b4 == 1) {
							if (bitUtil.testBit(statusBits, 32768) == 0) {
								statusBits = bitUtil.setBit(statusBits, 32768);
								monitorHelper.updateUpsTimestamps(8, portIndex, upsIndex);
								monitorHelper.setUpsInfoData(Monitor1.osType, 138, 8, "", -1L, portIndex, upsIndex, -1, 0);
								
								// For types 8 and 17 the bit is copied to units 1 to 255, each
								// unit also stamped when the bit is set.
								if (commandType == 8 || commandType == 17) {
									for (int ups=1; ups<256; ups++) {
										int upsStatus = bitUtil.setBit(monitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, ups, -1, 0), 32768);
										monitorHelper.setUpsInfoData(Monitor1.osType, 701, upsStatus, "", -1L, portIndex, ups, -1, 0);
										monitorHelper.updateUpsTimestamps(8, portIndex, ups);
									}
								}
							}
						} else if (bitUtil.testBit(statusBits, 32768) == 1) {
							statusBits = bitUtil.clearBit(statusBits, 32768);
							if (commandType == 8 || commandType == 17) {
								for (int ups=1; ups<256; ups++) {
									int upsStatus = bitUtil.clearBit(monitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, ups, -1, 0), 32768);
									monitorHelper.setUpsInfoData(Monitor1.osType, 701, upsStatus, "", -1L, portIndex, ups, -1, 0);
								}
							}
						}
					}
					
					if ((b4 = parseIntSafe(tmpData.substring(81, 82))) != -1) {
						monitorHelper.setUpsInfoData(Monitor1.osType, 911, 1, "", -1L, portIndex, upsIndex, -1, 0);
						monitorHelper.setUpsInfoData(Monitor1.osType, 1020, b4, "", -1L, portIndex, upsIndex, -1, 0);
					}
					monitorHelper.setUpsInfoData(Monitor1.osType, 701, statusBits, "", -1L, portIndex, upsIndex, -1, 0);
					
					// Eight binary digits: "00000101" gives 5, meaning modules 0 and 2 are active.
					// A parse failure counts as no module.
					tmpString = tmpData.substring(83, 91);
					int activeMask;
					try {
						activeMask = Integer.parseInt(tmpString, 2);
					} catch (Exception e) {
						activeMask = 0;
					}
					// Read before being overwritten, so that removed modules can be found below.
					int previousMask = monitorHelper.getDataInt(Monitor1.osType, 726, portIndex, 0);
					monitorHelper.setData(Monitor1.osType, 726, activeMask, "", portIndex, 0);
					// Built from the previous reply's mask, minus modules whose 731 is 0, so it
					// trails activeMask by one reply.
					int enabledMask = previousMask&0xff;
					for (int module=0; module<8; module++) {
						if (monitorHelper.getUpsInfoInt(Monitor1.osType, 731, portIndex, module, -1, 0) == 0) {
							enabledMask &= ~(1 << module);
						}
					}
					
					// allOffFlag makes each change act once. On the first all-off reply unit 0 is
					// cleared and given Integer.MIN_VALUE. On the first reply after that, only the
					// top bit is cleared.
					if (enabledMask == 0) {
						if (allOffFlag == 0) {
							allOffFlag = 1;
							monitorHelper.clearUpsInfoData(portIndex, 0);
							statusBits = Integer.MIN_VALUE;
							monitorHelper.setUpsInfoData(Monitor1.osType, 701, statusBits, "", -1L, portIndex, 0, -1, 0);
						}
					} else if (allOffFlag != 0) {
						allOffFlag = 0;
						statusBits = bitUtil.clearBit(statusBits, Integer.MIN_VALUE);
						monitorHelper.setUpsInfoData(Monitor1.osType, 701, statusBits, "", -1L, portIndex, 0, -1, 0);
					}
					
					/* check if module was removed from cabinet */
					for (int module=0; module<8; module++) {
						if ((activeMask & 1 << module) == 0 && (previousMask & 1 << module) != 0) {
							for (int slot=0; slot<12; slot++) {
								// Module m covers units (m << 4) + 1 to (m << 4) + 12: module 2
								// covers 33 to 44.
								monitorHelper.clearUpsInfoData(portIndex, (module << 4) + slot + 1);
								monitorHelper.resetUpsParams(portIndex, (module << 4) + slot + 1);
							}
						}
					}
					break;
				}
			case 24:
				// Four characters: 'GR', one digit stored under 728, and a final character that is
				// not checked. checkFlag records whether the digit parsed.
				if (tmpData == null || tmpData.length() != 4)
					returnDataError = 1;
				else {
					if (tmpData.charAt(0) != 'G' || tmpData.charAt(1) != 'R')
						returnDataError = 1;
				}
				if (returnDataError != 1) {
					tmpString = tmpData.substring(2,3);
					try {
						int i=Integer.parseInt(tmpString);
						monitorHelper.setUpsInfoData(Monitor1.osType, 728, i, "", -1L, portIndex, upsIndex, -1, 0);
						checkFlag = true;
					} catch (Exception e) {
						checkFlag = false;
						returnDataError = 1;
					}
				}
				if (returnDataError == 1) {
					if (pollCount != 1) {
						// The pending command is sent again only for types 12 and 16, and not when
						// pollCount is 1.
						if (commandType == 12 || commandType == 16) {
							sendPendingCommand();
						}
					}
				}
				break;
			case 25:
				if (tmpData == null || tmpData.length() != 4)
					returnDataError = 1;
				else {
					if (tmpData.charAt(0) != 'A' || tmpData.charAt(1) != 'R')
						returnDataError = 1;
				}
				if (returnDataError != 1) {
					tmpString = tmpData.substring(2,3);
					try {
						int i=Integer.parseInt(tmpString);
						monitorHelper.setUpsInfoData(Monitor1.osType, 722, i, "", -1L, portIndex, upsIndex, -1, 0);
					} catch (Exception e) {returnDataError = 1;}
				}
				if (returnDataError == 1) {
					if (pollCount != 1) {
						if (commandType == 12 || commandType == 16) {
							sendPendingCommand();
						}
					}
				}
				break;
			case 26:
				if (tmpData == null || tmpData.length() != 4)
					returnDataError = 1;
				else {
					if (tmpData.charAt(0) != 'A' || tmpData.charAt(1) != 'T')
						returnDataError = 1;
				}
				if (returnDataError != 1) {
					tmpString = tmpData.substring(2,3);
					try {
						int i=Integer.parseInt(tmpString);
						monitorHelper.setUpsInfoData(Monitor1.osType, 729, i, "", -1L, portIndex, upsIndex, -1, 0);
					} catch (Exception e) {returnDataError = 1;}
				}
				if (returnDataError == 1) {
					if (pollCount != 1) {
						if (commandType == 12 || commandType == 16) {
							sendPendingCommand();
						}
					}
				}
				break;
			case 27:
				if (tmpData == null || tmpData.length() != 4)
					returnDataError = 1;
				else {
					if (tmpData.charAt(0) != 'I' || tmpData.charAt(1) != 'P')
						returnDataError = 1;
				}
				if (returnDataError != 1) {
					tmpString = tmpData.substring(2,3);
					// 'W', 'G' and 'N' map to 1, 2 and 0; any other letter is an error.
					if (tmpData.charAt(2) == 'W')
						monitorHelper.setUpsInfoData(Monitor1.osType, 912, 1, "", -1L, portIndex, upsIndex, -1, 0);
					else if (tmpData.charAt(2) == 'G')
						monitorHelper.setUpsInfoData(Monitor1.osType, 912, 2, "", -1L, portIndex, upsIndex, -1, 0);
					else if (tmpData.charAt(2) == 'N')
						monitorHelper.setUpsInfoData(Monitor1.osType, 912, 0, "", -1L, portIndex, upsIndex, -1, 0);
					else
						returnDataError = 1;
				}
				if (returnDataError == 1) {
					if (pollCount != 1) {
						if (commandType == 12 || commandType == 16) {
							sendPendingCommand();
						}
					}
				}
				break;
			case 28:
				if (tmpData == null)
					returnDataError = 1;
				else if (tmpData.length() == 4 && tmpData.startsWith("(")) {
					tmpString = tmpData.substring(1, 3);
				} else if (tmpData.length() == 3)
					tmpString = tmpData.substring(0, 2);
				else
					returnDataError = 1;
				if (returnDataError != 1) {
					try {
						int i=Integer.parseInt(tmpString);
						monitorHelper.setUpsInfoData(Monitor1.osType, 813, i, "", -1L, portIndex, upsIndex, -1, 0);
					} catch (Exception e) {returnDataError = 1;}
				}
				if (returnDataError == 1) {
					if (pollCount != 1) {
						if (commandType == 12 || commandType == 16) {
							sendPendingCommand();
						}
					}
				}
				break;
			case 29:
				if (tmpData == null || tmpData.length() != 4) {
					returnDataError = 1;
				}
				if (returnDataError != 1) {
					// The count is reset before the digits are checked, so any four-character
					// reply resets it. A non-numeric one maps to -100, which gives 818 = 0 for
					// type 4.
					resetCommandCount(29);
					tmpString = tmpData.substring(0, 3);
					int i;
					try {
						i=Integer.parseInt(tmpString);
					} catch (Exception e) {
						i = -100;
					}
					if (i >= 0) {
						monitorHelper.setUpsInfoData(Monitor1.osType, 806, i, "", -1L, portIndex, upsIndex, -1, 0);
						if (commandType == 4)
							monitorHelper.setUpsInfoData(Monitor1.osType, 818, 1, "", -1L, portIndex, upsIndex, -1, 0);
					} else {
						if (commandType == 4)
							monitorHelper.setUpsInfoData(Monitor1.osType, 818, 0, "", -1L, portIndex, upsIndex, -1, 0);
					}
				}
				if (returnDataError == 1) {
					if (commandType == 4)
						monitorHelper.setUpsInfoData(Monitor1.osType, 818, 0, "", -1L, portIndex, upsIndex, -1, 0);
				}
				break;
			case 30:
				if (tmpData == null || tmpData.length() != 4)
					returnDataError = 1;
				else {
					if (tmpData.charAt(0) != 'S' || tmpData.charAt(1) != 'D')
						returnDataError = 1;
				}
				if (returnDataError != 1) {
					tmpString = tmpData.substring(2,3);
					try {
						int i=Integer.parseInt(tmpString);
						monitorHelper.setUpsInfoData(Monitor1.osType, 730, i, "", -1L, portIndex, upsIndex, -1, 0);
					} catch (Exception e) {returnDataError = 1;}
				}
				if (returnDataError == 1) {
					if (pollCount != 1) {
						if (commandType == 12 || commandType == 16) {
							sendPendingCommand();
						}
					}
				}
				break;
			case 53:
				if (!parseTwoFields(tmpData, 9, 716, 715))
					returnDataError = 1;
				break;
			case 88:
				if (tmpData == null || tmpData.length() != 7)
					returnDataError = 1;
				if (returnDataError != 1) {
					tmpString = tmpData.substring(1,6);
					int i;
					try {
						// A non-numeric field is still stored, as -100, and is not an error. Only
						// a parsed value resets the count.
						i=Integer.parseInt(tmpString);
						resetCommandCount(88);
					} catch (Exception e) {i=-100;}
					monitorHelper.setUpsInfoData(Monitor1.osType, 805, i, "", -1L, portIndex, upsIndex, -1, 0);
				}
				if (returnDataError == 1) {
					if (pollCount != 1) {
						if (commandType == 12 || commandType == 104 || commandType == 16)
							sendPendingCommand();
					}
				}
				break;
			case 89:
				if (tmpData == null || tmpData.length() != 19)
					returnDataError = 1;
				else {
					if (tmpData.charAt(0) != '(')
						returnDataError = 1;
				}
				statusBits = monitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, upsIndex, -1, 0);
				// Cleared before applyStatusWarnings and tested after it, so only changes from
				// this reply can stamp 403.
				alarmPending = 0;
				
				if (returnDataError == 1)
					handleNoResponse(tmpData, portIndex, upsIndex);
				else {
					if (pollCount!=1) {
						handleFault(upsIndex);
						tmpString = tmpData.substring(1,9);
						statusBits = applyStatusWarnings(statusBits, tmpString, commandType, portIndex, upsIndex, false);
						monitorHelper.setUpsInfoData(Monitor1.osType, 701, statusBits, "", -1L, portIndex, upsIndex, -1, 0);
						
						if (alarmPending == 1) {
							alarmPending = 0;
							if (bitUtil.testBit(statusBits, 4) == 0 && bitUtil.testBit(statusBits, 4096) == 0)
								monitorHelper.updateUpsTimestamps(403, portIndex, upsIndex);
						}
						
						int flag11 = 0;
						int flag12 = 0;
						int flag13 = 0;
						// Fault pairs are read from column 16 down to column 10, each appended
						// with a leading space, and the first "00" ends the list. Example: "12",
						// "34", "00" give " 12 34".
						if (bitUtil.testBit(statusBits, 1) == 1) {
							tmpString = "";
							String tmpString2 = tmpData.substring(16,18);
							if (!tmpString2.equals("00")) {
								tmpString += " ";
								tmpString += tmpString2;
								flag11 = 1;
							}
							tmpString2 = tmpData.substring(14,16);
							if (!tmpString2.equals("00") && flag11 == 1) {
								tmpString += " ";
								tmpString += tmpString2;
								flag12 = 1;
							}
							tmpString2 = tmpData.substring(12,14);
							if (!tmpString2.equals("00") && flag12 == 1) {
								tmpString += " ";
								flag13 = 1;
								tmpString += tmpString2;
							}
							tmpString2 = tmpData.substring(10,12);
							if (!tmpString2.equals("00") && flag13 == 1) {
								tmpString += " ";
								tmpString += tmpString2;
							}
							// Written to the unit saved at the start, not to upsIndex.
							monitorHelper.setUpsInfoData(Monitor1.osType, 725, -1, tmpString, -1L, portIndex, oldUpsCounter, -1, 0);
						}
						
						monitorHelper.setUpsInfoData(Monitor1.osType, 701, statusBits, "", -1L, portIndex, upsIndex, -1, 0);
					}
				}
				break;
			case 93:
				{
					if (tmpData == null || tmpData.length() < 74 || tmpData.length() > 80)
						returnDataError = 1;
					else {
						if (tmpData.charAt(0) != '(')
							returnDataError = 1;
					}
					if (returnDataError == 1) {
						handleNoResponse(tmpData, portIndex, upsIndex);
						break;
					}
					handleFault(upsIndex);
					String tmpString3 = tmpData.substring(13,43).trim();
					reportModel(tmpString3, 0);
					monitorHelper.setUpsInfoData(Monitor1.osType, 509, -1, tmpString3, -1L, portIndex, upsIndex, -1, 0);
						
					// Number between the first 'T' and the next 'K': above 3 gives 508 = 1,
					// otherwise 0. A name without both letters gives 1.
					int i2 = tmpString3.indexOf("T", 0);
					int j = tmpString3.indexOf("K", i2+1);
					if (i2 != -1 && j != -1) {
						int nomPower = parseIntSafe(tmpString3.substring(i2+1, j));
						if (nomPower > 3)
							monitorHelper.setUpsInfoData(Monitor1.osType, 508, 1, "", -1L, portIndex, upsIndex, -1, 0);
						else
							monitorHelper.setUpsInfoData(Monitor1.osType, 508, 0, "", -1L, portIndex, upsIndex, -1, 0);
					} else
						monitorHelper.setUpsInfoData(Monitor1.osType, 508, 1, "", -1L, portIndex, upsIndex, -1, 0);
					
					int b;
					tmpString = tmpData.substring(44, 45);
					// If column 44, 48 or 50 is not a digit, the method returns 1 at once. The
					// fields after it and reportMode are then skipped.
					if ((b = parseIntSafe(tmpString)) != -1) {
						monitorHelper.setUpsInfoData(Monitor1.osType, 917, b, "", -1L, portIndex, upsIndex, -1, 0);
						tmpString = tmpData.substring(48, 49);
						if ((b = parseIntSafe(tmpString)) != -1) {
							monitorHelper.setUpsInfoData(Monitor1.osType, 911, b, "", -1L, portIndex, upsIndex, -1, 0);
							tmpString = tmpData.substring(50, 51);
							if ((b = parseIntSafe(tmpString)) != -1) {
								monitorHelper.setUpsInfoData(Monitor1.osType, 1020, b, "", -1L, portIndex, upsIndex, -1, 0);
								tmpString = tmpData.substring(62, 65);
								int b4;
								if ((b4=parseIntSafe(tmpString)) != -1 && commandType!=18)
									monitorHelper.setUpsInfoData(Monitor1.osType, 807, b4, "", -1L, portIndex, upsIndex, -1, 0);
								tmpString = tmpData.substring(66, 70);
								try {
									tmpFloat = new Float(tmpString).floatValue();
								} catch (Exception e) {
									tmpFloat = 0.0f;
								}
								
								int i3 = (int)(tmpFloat * 10);
								if (i3 != 0)
									monitorHelper.setUpsInfoData(Monitor1.osType, 808, b4*i3, "", -1L, portIndex, upsIndex, -1, 0);
								
								int maxNumOfUpsModules = parseIntSafe(tmpData.substring(71, 73));
								monitorHelper.setData(Monitor1.osType, 776, maxNumOfUpsModules, "", portIndex, 0);
								
								int capacity = parseIntSafe(tmpData.substring(74, 79));
								// Example: 10000 with 4 modules stores 400.
								monitorHelper.setUpsInfoData(Monitor1.osType, 507, capacity*maxNumOfUpsModules/100, "", -1L, portIndex, upsIndex, -1, 0);
								
								// These types queue commands 18 and 5, in that order, after this
								// reply.
								if (commandType == 19 || commandType == 26 || commandType == 15 || commandType == 32 || commandType == 33) {
									pushCommand(18);
									pushCommand(5);
								}
								reportMode();
								break;
							}
							return 1;
						}
						return 1;
					}
					return 1;
				}
			case 107:
				if (tmpData == null || tmpData.length() != 4)
					returnDataError = 1;
				else {
					if (tmpData.charAt(0) != '(')
						returnDataError = 1;
				}
				if (returnDataError != 1) {
					tmpString = tmpData.substring(1, 3);
					try {
						int i=Integer.parseInt(tmpString);
						// Values outside 12 to 24 are dropped without counting as an error.
						if (i>=12 && i<=24)
							monitorHelper.setUpsInfoData(Monitor1.osType, 761, i, "", -1L, portIndex, upsIndex, -1, 0);
					} catch (Exception e) {returnDataError = 1;}
				}
				break;
			case 109:
				if (tmpData == null || tmpData.length() != 3)
					returnDataError = 1;
				else {
					if (tmpData.charAt(0) != '(')
						returnDataError = 1;
				}
				if (returnDataError != 1) {
					tmpString = tmpData.substring(1, 2);
					try {
						int i=Integer.parseInt(tmpString);
						// Only 1 to 8 is stored; other digits are dropped without error.
						if (i>0 && i<=8)
							monitorHelper.setUpsInfoData(Monitor1.osType, 760, i, "", -1L, portIndex, upsIndex, -1, 0);
					} catch (Exception e) {returnDataError = 1;}
				}
				break;
			case 111:
				if (tmpData == null || tmpData.length() != 6)
					returnDataError = 1;
				else {
					if (tmpData.charAt(0) != '(')
						returnDataError = 1;
				}
				if (returnDataError != 1) {
					tmpString = tmpData.substring(1, 5);
					try {
						int i=Integer.parseInt(tmpString);
						// Only 400 to 8000 is stored; other values are dropped without error.
						if (i>=400 && i<=8000) {
							monitorHelper.setUpsInfoData(Monitor1.osType, 758, i, "", -1L, portIndex, upsIndex, -1, 0);
						}
					} catch (Exception e) {returnDataError = 1;}
				}
				if (returnDataError == 1) {
					if (pollCount != 1) {
						if (commandType == 19 || commandType == 32 || commandType == 26)
							sendPendingCommand();
					}
				}
				break;
			case 113:
				if (tmpData == null || tmpData.length() != 7)
					returnDataError = 1;
				else {
					if (tmpData.charAt(0) != '(')
						returnDataError = 1;
				}
				if (returnDataError != 1) {
					tmpString = tmpData.substring(1, 6);
					try {
						int i=Integer.parseInt(tmpString);
						// Only 500 to 10000 is stored; other values are dropped without error.
						if (i >= 500 && i <= 10000) {
							monitorHelper.setUpsInfoData(Monitor1.osType, 759, i, "", -1L, portIndex, upsIndex, -1, 0);
						}
					} catch (Exception e) {returnDataError = 1;}
				}
				if (returnDataError == 1) {
					// Type 32 resends even when pollCount is 1; types 19 and 26 resend only when
					// it is not.
					if ((pollCount != 1 && (commandType == 19 || commandType == 26)) || commandType == 32)
						sendPendingCommand();
				}
				break;
			case 119:
				// No leading character is checked; columns 1 to 8 go to applyControlBits.
				if (tmpData == null || tmpData.length() != 10)
					returnDataError = 1;
				if (returnDataError != 1) {
					applyControlBits(tmpData.substring(1, 9), portIndex, upsIndex);
				}
				if (returnDataError == 1) {
					if (pollCount != 1) {
						if (commandType == 19 || commandType == 32 || commandType == 26 || commandType == 15 || commandType == 33)
							sendPendingCommand();
					}
				}
				break;
			case 138:
				if (!checkStatusReply(tmpData))
					returnDataError = 1;
				break;
			case 139:
				if (!checkModuleReply(tmpData)) {
					returnDataError = 1;
					break;
				}
				resetCommandCount(139);
				break;
			case 157:
				if (tmpData == null || tmpData.length() > 28)
					returnDataError = 1;
				if (returnDataError != 1) {
					monitorHelper.setUpsInfoData(Monitor1.osType, 2212, -1, tmpData, -1L, portIndex, upsIndex, -1, 0);
					debugLog.debugLog(portName + " portIndex=" + portIndex + " upsCounter=" + upsIndex + " save UPS SERIALNUM=" + tmpData + ";");
				}
				break;
			case 162:
				if (!parseSingleField(tmpData, 4, 827))
					returnDataError = 1;
				break;
			case 166:
				if (!parseSingleField(tmpData, 3, 770))
					returnDataError = 1;
				break;
			case 168:
				if (!parseTwoFields(tmpData, 9, 773, 772))
					returnDataError = 1;
				break;
			case 170:
				if (!parseSingleField(tmpData, 3, 721))
					returnDataError = 1;
				break;
			case 172:
				if (!parseSingleField(tmpData, 3, 771))
					returnDataError = 1;
				break;
			case 174:
				if (!parseTwoFields(tmpData, 9, 714, 713))
					returnDataError = 1;
				break;
			case 178:
				if (!parseSingleField(tmpData, 3, 828))
					returnDataError = 1;
				break;
			case 182:
				{
					// After splitting: a count N, one value, then N pairs of hex address and
					// three-character data. The array must therefore hold 2N + 2 entries: N = 2
					// gives 6.
					if (tmpData != null && tmpData.length() >= 7 && tmpData.charAt(0) == '(' && tmpArray.length >= 3) {
						int moduleNumber;
						if ((moduleNumber = parseIntSafe(tmpArray[0])) != -1 && tmpArray.length == (moduleNumber << 1) + 2) {
							reportPortInt(moduleNumber, 778);
							reportPortIntValue(tmpArray[1], 777, portIndex);
							int moduleExist = 0;
							// each module sends its address followed by status, type and work mode
							for (int i = 0; i < moduleNumber; i++) {
								int address;
								try {
									address = Integer.parseInt(tmpArray[(i << 1) + 2], 16);
								} catch (Exception e) {
									returnDataError = 1;
									break;
								}
								String mData;
								// Data characters are status as hex, type as a decimal digit, and
								// work mode as hex. The work mode is read, and the module counted,
								// only when status has bit 8 set.
								if ((mData = tmpArray[(i << 1) + 3]).length() != 3) {
									returnDataError = 1;
									break;
								}
								int status;
								try {
									status = Integer.parseInt(mData.substring(0, 1), 16);
								} catch (Exception e) {
									returnDataError = 1;
									break;
								}
								int type;
								if ((type = parseIntSafe(mData.substring(1, 2))) == -1) {
									returnDataError = 1;
									break;
								}
								monitorHelper.setUpsInfoData(Monitor1.osType, 775, type, "", -1L, portIndex, address, -1, 0);
								if ((status & 8) != 0) {
									int workMode;
									try {
										workMode = Integer.parseInt(mData.substring(2, 3), 16);
									} catch (Exception e) {
										workMode = -1;
									}
									if (workMode == -1) {
										returnDataError = 1;
										break;
									}
									int oldMode = monitorHelper.getUpsInfoInt(Monitor1.osType, 743, portIndex, address, -1, 0);
									monitorHelper.setUpsInfoData(Monitor1.osType, 743, workMode, "", -1L, portIndex, address, -1, 0);
									// Entering mode 6, type 2 stamps 409 + address - 1 and types 0
									// and 1 stamp 418 + address - 1. Other types are stored under
									// 775 but not counted in moduleExist.
									if (type != 0 && type != 1) {
										if (type != 2) {
											continue;
										}
										if (workMode == 6) {
											if (oldMode != 6) {
												monitorHelper.updateUpsTimestamps(address + 409 - 1, portIndex, upsIndex);
												moduleStates[address - 1] = 1;
											}
										} else {
											monitorHelper.setUpsInfoData(Monitor1.osType, 725, -1, "", -1L, portIndex, address, -1, 0);
											if (address <= 8) {
												moduleStates[address - 1] = 0;
											}
										}
									} else {
										if (workMode == 6) {
											if (oldMode != 6) {
												monitorHelper.updateUpsTimestamps(address + 418 - 1, portIndex, upsIndex);
												if (address <= 8) {
													moduleStates[address - 1] = 1;
												}
											}
										} else {
											monitorHelper.setUpsInfoData(Monitor1.osType, 725, -1, "", -1L, portIndex, address, -1, 0);
											if (address <= 8) {
												moduleStates[address - 1] = 0;
											}
										}
										// For types 0 and 1, an address of 1 or lower is not added
										// to moduleExist.
										if (address - 1 <= 0) {
											continue;
										}
									}
									// Shift binds more loosely than minus, so this is 1 <<
									// (address - 1): address 3 sets 4.
									moduleExist |= 1 << address - 1;
								}
							}
							// Runs even when the loop stopped early on a bad entry, because a
							// break inside that loop leaves only the loop. Entries after the bad
							// one are then missing from moduleExist, and returnDataError is
							// already set.
							monitorHelper.setData(Monitor1.osType, 726, moduleExist, "", portIndex, 0);
							// With no counted module the Integer.MIN_VALUE status is raised; any
							// counted module resets it.
							if (moduleExist == 0) {
								raiseStatusEvent(Integer.MIN_VALUE);
								break;
							}
							resetStatus(Integer.MIN_VALUE);
							break;
						}
						return 1;
					}
					returnDataError = 1;
					handleNoResponse(tmpData, portIndex, upsIndex);
					break;
				}
			case 183:
				// Fixed 96-character layout checked against checksumTableA; all values go to unit
				// 61.
				if (tmpData != null && tmpData.length() == 96 && tmpData.charAt(0) == '(' && matchesLayout(tmpData, checksumTableA)) {
					reportValue(tmpArray[0], 913, portIndex, 61);
					reportValue(tmpArray[1], 914, portIndex, 61);
					reportValue(tmpArray[2], 915, portIndex, 61);
					reportValue(tmpArray[3], 916, portIndex, 61);
					reportValue(tmpArray[4], 902, portIndex, 61);
					reportValue(tmpArray[5], 909, portIndex, 61);
					reportValue(tmpArray[6], 910, portIndex, 61);
					reportValue(tmpArray[7], 901, portIndex, 61);
					reportValue(tmpArray[8], 1003, portIndex, 61);
					reportValue(tmpArray[9], 1007, portIndex, 61);
					reportValue(tmpArray[10], 1008, portIndex, 61);
					reportValue(tmpArray[11], 1002, portIndex, 61);
					int workMode = -1;
					try {
						workMode = Integer.parseInt(tmpArray[12], 16);
					} catch (Exception e) {
					}
					if (workMode != -1) {
						int oldMode = monitorHelper.getUpsInfoInt(Monitor1.osType, 743, portIndex, 61, -1, 0);
						// lastErrorCode carries the move into mode 6 past the 725 writes, so 138
						// is written only after the decoded fault text.
						if (workMode == 6) {
							if (oldMode != 6) {
								monitorHelper.updateUpsTimestamps(417, portIndex, upsIndex);
								lastErrorCode = 1;
							}
						} else {
							monitorHelper.setUpsInfoData(Monitor1.osType, 725, -1, "", -1L, portIndex, 61, -1, 0);
							lastErrorCode = 0;
						}
						monitorHelper.setUpsInfoData(Monitor1.osType, 743, workMode, "", -1L, portIndex, 61, -1, 0);
						monitorHelper.setUpsInfoData(Monitor1.osType, 725, -1, decodeFaultCode(tmpArray[13]), -1L, portIndex, 61, -1, 0);
						if (lastErrorCode == 1) {
							lastErrorCode = 0;
							monitorHelper.setUpsInfoData(Monitor1.osType, 138, 3, "", -1L, portIndex, upsIndex, 61, 0);
						}
					}
					break;
				}
				returnDataError = 1;
				break;
			case 184:
				// 62 characters checked against checksumTableC. Values go to unit bitCounter, and
				// tmpArray[0] is not used.
				if (tmpData != null && tmpData.length() == 62 && tmpData.charAt(0) == '(' && matchesLayout(tmpData, checksumTableC)) {
					reportValue(tmpArray[1], 1009, portIndex, bitCounter);
					reportValue(tmpArray[2], 1010, portIndex, bitCounter);
					reportValue(tmpArray[3], 1011, portIndex, bitCounter);
					reportIntValue(tmpArray[4], 1004, portIndex, bitCounter);
					reportIntValue(tmpArray[5], 1015, portIndex, bitCounter);
					reportIntValue(tmpArray[6], 1016, portIndex, bitCounter);
					reportIntValue(tmpArray[7], 1017, portIndex, bitCounter);
					reportIntValue(tmpArray[8], 1012, portIndex, bitCounter);
					reportIntValue(tmpArray[9], 1013, portIndex, bitCounter);
					reportIntValue(tmpArray[10], 1014, portIndex, bitCounter);
					break;
				}
				returnDataError = 1;
				break;
			case 185:
				// 89 characters checked against checksumTableB. moduleStates is indexed by
				// bitCounter - 1, so bitCounter must be 1 to 12 here.
				if (tmpData != null && tmpData.length() == 89 && tmpData.charAt(0) == '(' && matchesLayout(tmpData, checksumTableB)) {
					statusBits = monitorHelper.getUpsInfoInt(Monitor1.osType, 701, portIndex, bitCounter, -1, 0);
					reportValue(tmpArray[1], 902, portIndex, bitCounter);
					reportValue(tmpArray[2], 909, portIndex, bitCounter);
					reportValue(tmpArray[3], 910, portIndex, bitCounter);
					reportValue(tmpArray[4], 901, portIndex, bitCounter);
					reportValue(tmpArray[8], 802, portIndex, bitCounter);
					reportValue(tmpArray[9], 801, portIndex, bitCounter);
					reportValue(tmpArray[10], 829, portIndex, bitCounter);
					reportValue(tmpArray[11], 830, portIndex, bitCounter);
					reportValue(tmpArray[12], 803, portIndex, bitCounter);
					int workMode = -1;
					try {
						workMode = Integer.parseInt(tmpArray[13], 16);
					} catch (Exception e) {
					}
					if (workMode != -1) {
						int oldMode = monitorHelper.getUpsInfoInt(Monitor1.osType, 743, portIndex, bitCounter, -1, 0);
						if (workMode == 6) {
							if (oldMode != 6) {
								monitorHelper.updateUpsTimestamps(409 + bitCounter - 1, portIndex, upsIndex);
								moduleStates[bitCounter - 1] = 1;
							}
						} else {
							monitorHelper.setUpsInfoData(Monitor1.osType, 725, -1, "", -1L, portIndex, bitCounter, -1, 0);
							moduleStates[bitCounter - 1] = 0;
						}
						monitorHelper.setUpsInfoData(Monitor1.osType, 743, workMode, "", -1L, portIndex, bitCounter, -1, 0);
					}
					monitorHelper.setUpsInfoData(Monitor1.osType, 725, -1, decodeFaultCode(tmpArray[14]), -1L, portIndex, bitCounter, -1, 0);
					// Reset as soon as it is used, so 138 gets 3 once per entry into mode 6.
					if (moduleStates[bitCounter - 1] == 1) {
						moduleStates[bitCounter - 1] = 0;
						monitorHelper.setUpsInfoData(Monitor1.osType, 138, 3, "", -1L, portIndex, upsIndex, bitCounter, 0);
					}
					break;
				}
				returnDataError = 1;
				break;
			case 188:
				// Indexes 188, 196 and 204 carry one field, stored under 1027 with index 1, 2 and
				// 0. The ten- and six-character replies use their second field.
				if (tmpData != null && tmpData.length() == 7 && tmpData.startsWith("(") && tmpArray.length == 1) {
					resetCommandCount(188);
					reportIndexedValue(tmpArray[0], 1027, portIndex, upsIndex, 1);
					break;
				}
				returnDataError = 1;
				break;
			case 190:
				if (tmpData != null && tmpData.length() == 10 && tmpData.startsWith("(") && tmpArray.length == 2) {
					resetCommandCount(190);
					reportIndexedValue(tmpArray[1], 1025, portIndex, upsIndex, 0);
					break;
				}
				returnDataError = 1;
				break;
			case 192:
				if (tmpData != null && tmpData.length() == 10 && tmpData.startsWith("(") && tmpArray.length == 2) {
					resetCommandCount(192);
					reportIndexedValue(tmpArray[1], 1024, portIndex, upsIndex, 0);
					break;
				}
				returnDataError = 1;
				break;
			case 196:
				if (tmpData != null && tmpData.length() == 7 && tmpData.startsWith("(") && tmpArray.length == 1) {
					resetCommandCount(196);
					reportIndexedValue(tmpArray[0], 1027, portIndex, upsIndex, 2);
					break;
				}
				returnDataError = 1;
				break;
			case 198:
				if (tmpData != null && tmpData.length() == 10 && tmpData.startsWith("(") && tmpArray.length == 2) {
					resetCommandCount(198);
					reportIndexedValue(tmpArray[1], 1025, portIndex, upsIndex, 1);
					break;
				}
				returnDataError = 1;
				break;
			case 200:
				if (tmpData != null && tmpData.length() == 10 && tmpData.startsWith("(") && tmpArray.length == 2) {
					resetCommandCount(200);
					reportIndexedValue(tmpArray[1], 1024, portIndex, upsIndex, 1);
					break;
				}
				returnDataError = 1;
				break;
			case 202:
				if (tmpData != null && tmpData.length() == 6 && tmpData.startsWith("(") && tmpArray.length == 2) {
					resetCommandCount(202);
					reportIndexedValue(tmpArray[1], 1026, portIndex, upsIndex, 0);
					break;
				}
				returnDataError = 1;
				break;
			case 203:
				if (tmpData != null && tmpData.length() == 6 && tmpData.startsWith("(") && tmpArray.length == 2) {
					resetCommandCount(203);
					reportIndexedValue(tmpArray[1], 1026, portIndex, upsIndex, 1);
					break;
				}
				returnDataError = 1;
				break;
			case 204:
				if (tmpData != null && tmpData.length() == 7 && tmpData.startsWith("(") && tmpArray.length == 1) {
					resetCommandCount(204);
					reportIndexedValue(tmpArray[0], 1027, portIndex, upsIndex, 0);
					break;
				}
				returnDataError = 1;
				break;
			case 205:
				if (tmpData != null && tmpData.length() == 5 && tmpData.startsWith("(") && tmpArray.length == 2) {
					resetCommandCount(205);
					reportIntValue(tmpArray[0], 1032, portIndex, upsIndex);
					reportIntValue(tmpArray[1], 1033, portIndex, upsIndex);
					break;
				}
				returnDataError = 1;
				break;
			default:
				// The current flag is passed in and the result replaces it, so the helper decides
				// whether an earlier error stands.
				returnDataError = handleExtendedResponse(tmpProtocol, tmpIndex, tmpData, returnDataError);
				break;
		}
		
		// Returns 1 for an accepted reply and -1 for any error flagged above, including errors
		// found before the switch.
		if (returnDataError == 1)
			return -1;
		return 1;
	}
}
