/*
 * Wraps a non-null byte array as a resource whose size is its length; get hands back that same
 * array and recycle releases nothing.
 */
package resource;

import app.cache.NullChecks;

import engine.Resource;

public class ByteArrayResource implements Resource<byte[]> {

  private final byte[] data;

  public ByteArrayResource(byte[] data) {
    this.data = NullChecks.checkNotNull(data);
  }

  @Override
  public void recycle() {
  }

  @Override
  public Class<byte[]> getResourceClass() {
    return byte[].class;
  }

  @Override
  public byte[] get() {
    return data;
  }

  @Override
  public int getSize() {
    return data.length;
  }

}
