/*
 * Modbus TCP client. connect opens a socket and starts a ReceiveThread, which rebuilds each
 * response frame from the stream and hands its data, or an error, to the callback. The socket,
 * receiver and callback are shared between the caller's thread and the receiver. disconnect is
 * synchronized on the client, and the receiver takes the same lock before closing the connection
 * after a read error. No requests are sent here; only responses are read.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class ModbusTcpClient
{
  public String host = "";
  public int port;
  public Socket socket;
  private ReceiveThread receiver;
  private static boolean debugEnabled = false;

  /**
   * Gets each decoded payload or error. When it is null, results are dropped.
   */
  public ResponseCallback callback;

  /**
   * Always uses 502, the standard Modbus TCP port, both as the stored port and for the connection.
   * Any earlier connection is closed first. On failure everything is torn down and the exception
   * is rethrown.
   */
  public final void connect(String hostname, int port2)
    throws Exception
  {
    try
    {
      this.host = hostname;
      this.port = 502;
      disconnect();

      openSocket(hostname, 502);
    } catch (Exception e) {
      e.printStackTrace();
      disconnect();
      throw e;
    }
  }

  public final void openSocket(String hostname, int port2)
    throws Exception
  {
    Socket socket = null;
    ReceiveThread thread = null;
    try {
      socket = new Socket();

      InetSocketAddress localInetSocketAddress = new InetSocketAddress(hostname, port2);
      // The connect attempt gives up after 3 seconds.
      socket.connect(localInetSocketAddress, 3000);


      // The receiver starts before the fields are assigned, so a failure here only has to clean up
      // the locals.
      thread = new ReceiveThread(socket);
      thread.start();


      this.socket = socket;
      // A 1-second read timeout makes the receiver wake regularly and check its running flag.
      this.socket.setSoTimeout(1000);
      this.receiver = thread;
    }
    catch (Exception localException)
    {
      if (thread != null) {
        thread.running = false;
      }
      if (socket != null) {
        socket.close();
      }
      throw localException;
    }
  }

  public final synchronized void disconnect()
    throws Exception
  {
    // Clearing running makes the receiver leave its loop. Closing the socket also unblocks a
    // pending read, and the resulting error is ignored because running is already false.
    if (this.receiver != null) {
      this.receiver.running = false;
      this.receiver = null;
    }

    if (this.socket != null) {
      this.socket.close();
      Thread.sleep(10L);
      this.socket = null;
    }
  }

  final class ReceiveThread extends Thread
  {
    private ModbusTcpClient owner;
    private Socket socket;
    volatile boolean running = true;

    public ReceiveThread(Socket arg2) {
      this.owner = ModbusTcpClient.this;
      this.socket =arg2;
    }

    @Override
    public final void run() {
      int totalLen = 0;
      // Room for the 6-byte MBAP header plus a length field of at most 255, which covers the unit
      // id and the PDU.
      byte[] recvBuffer = new byte[6 + 255];
      int bufferPos = 0;
      while (this.running) {
        try {
          InputStream inputStream = this.socket.getInputStream();
          int readLen; 
          // Reads append at bufferPos, so a frame that arrives over several reads is put back
          // together.
          readLen = inputStream.read(recvBuffer, bufferPos, recvBuffer.length - bufferPos);
          if (readLen <= 0) {
            if (readLen != 0)
            {
              throw new IOException("read < 0 error.");
            }

          } else {
            totalLen += readLen;
            bufferPos += readLen;

            if (totalLen < 6) {
              continue;
            }
            // Only the low byte of the MBAP length field is used. It counts the bytes after byte
            // 5, so a complete frame is dataLen + 6 bytes.
            int dataLen = recvBuffer[5] & 0xFF;

            if (totalLen < dataLen + 6) {
              continue;
            }

            byte[] data;
            // Lengths above 3 are normal responses. Write responses (function 6 or 16) echo a
            // 2-byte address, so their data starts at offset 10 with dataLen - 4 bytes. Other
            // responses have a byte count at offset 8, so their data starts at 9 with dataLen - 3
            // bytes. For example, reading two registers gives dataLen 7 and 4 data bytes from
            // offset 9.
            if (dataLen > 3)
              if (((recvBuffer[7] & 0xFF) == 6) || ((recvBuffer[7] & 0xFF) == 16)) {
                data = new byte[dataLen - 4];
                System.arraycopy(recvBuffer, 10, data, 0, dataLen - 4);
                if (this.owner.callback != null)
                  this.owner.callback.onResponse(data, null);
              }
              else {
                data = new byte[dataLen - 3];
                System.arraycopy(recvBuffer, 9, data, 0, dataLen - 3);
                if (this.owner.callback != null) {
                  this.owner.callback.onResponse(data, null);
                }
              }
            else
              handleExceptionResponse(recvBuffer);
            totalLen = bufferPos = 0;
          }
        }
        catch (SocketTimeoutException localSocketTimeoutException1)
        {
        }
        catch (Exception localException) {
          // Read timeouts are swallowed above, and the loop simply runs again. Any other failure,
          // end of stream included, is reported only if no stop was requested. The connection is
          // then closed under the client's lock and the thread ends.
          if (this.running) {
            if (this.owner.callback != null) {
              this.owner.callback.onResponse(null, localException);
            }
          }
          try {
            synchronized (this.owner) {
              if (this.running) {
                this.owner.disconnect();
              }
            }
          } catch (Exception localException2) {
          }
          return;
        }
      }
    }

    private void handleExceptionResponse(byte[] paramArrayOfByte) throws IOException
    {
      // The exception code is at byte 8. Only codes 1 to 3 get a text (the standard Modbus illegal
      // function, address and value); other codes leave it empty. The first 9 bytes are appended
      // in hex.
      int exceptionCode = paramArrayOfByte[8];
      String hexDump = StatusUtils.bytesToHex(paramArrayOfByte, 0, 9);
      String description = "";
      if (exceptionCode == 1) {
        description = "Invalid function";
      } else if (exceptionCode == 2) {
        description = "Invalid address";
      } else if (exceptionCode == 3) {
        description = "Invalid data";
      }
      IOException ex = new IOException(description + ", 0x" + hexDump);
      if (this.owner.callback != null)
        this.owner.callback.onResponse(null, ex);
    }
  }
}
