package app.config;

public class KeyStrings
{
  // 以下字符串均在类加载时解码

  public static final String encodedKeyA = app.cleaner.core.StringDecoder.decode("");

  public static final String encodedKeyB = app.cleaner.core.StringDecoder.decode("");

  public static final String encodedKeyC =  app.cleaner.core.StringDecoder.decode("");

  public static final String encodedKeyD =  app.cleaner.core.StringDecoder.decode("");

  public static final String encodedKeyE =  app.cleaner.core.StringDecoder.decode("");

  public static final String encodedKeyF =  app.cleaner.core.StringDecoder.decode("");

  public static final String encodedKeyG =  app.cleaner.core.StringDecoder.decode("");

  public static final String encodedKeyH =  app.cleaner.core.StringDecoder.decode("");

  public static final String encodedKeyI =  app.cleaner.core.StringDecoder.decode("");

  public static final String encodedKeyJ =  app.cleaner.core.StringDecoder.decode("");

  public static final String encodedKeyK =  app.cleaner.core.StringDecoder.decode("");

  public static final String encodedKeyL =  app.cleaner.core.StringDecoder.decode("");

  public static final String encodedKeyM =  app.cleaner.core.StringDecoder.decode("");

  public static final String encodedKeyN =  app.cleaner.core.StringDecoder.decode("");

  public static final String encodedKeyO =  app.cleaner.core.StringDecoder.decode("");
}
