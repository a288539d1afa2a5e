/*
 * Receives Modbus results: the data with a null exception on success, or null data with the
 * exception on failure.
 */
package unnamed;

public abstract interface ResponseCallback
{
  public abstract void onResponse(byte[] paramArrayOfByte, Exception paramException);
}
