/*
 * Gives each constant a filename suffix; tempName prefixes ".temp", so JSON yields ".temp.json".
 */
package app.format;

public enum FileExtension {


  JSON(".json"),
  ZIP(".zip");

  public final String sExtension;

  FileExtension(String pExtension) {
    sExtension = pExtension;
  }

  public String tempName() {
    return ".temp" + sExtension;
  }

  @Override
  public String toString() {
    return sExtension;
  }
}
