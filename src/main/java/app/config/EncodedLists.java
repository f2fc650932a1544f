package app.config;

public class EncodedLists
{
	// 以下字符串数组均在类加载时解码
    public static final String[] encodedListA =
	{   app.cleaner.core.StringDecoder.decode(""),
    	app.cleaner.core.StringDecoder.decode(""),
    	app.cleaner.core.StringDecoder.decode(""),
    	app.cleaner.core.StringDecoder.decode(""),
    	app.cleaner.core.StringDecoder.decode("")
	};

	public static final String[] encodedListB =
	{   app.cleaner.core.StringDecoder.decode(""),
    	app.cleaner.core.StringDecoder.decode("")
	};

	public static final String[] encodedListC =
	{   app.cleaner.core.StringDecoder.decode(""), 
		app.cleaner.core.StringDecoder.decode(""),
		app.cleaner.core.StringDecoder.decode("")
	};
}
