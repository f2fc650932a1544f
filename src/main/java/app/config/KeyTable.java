package app.config;

public class KeyTable
{
	//　--------------------------------------------------------------------------
	//　索引表
	//　--------------------------------------------------------------------------
	public static final int indexR = 0;
    public static final int indexS = 1;
	public static final int indexT = 2;
	public static final int indexU = 3;
	public static final int indexV = 4;
	public static final int indexW = 5;
	public static final int indexX = 6;
	public static final int indexY = 7;
	public static final int indexZ = 8;


    // 以下字符串均在类加载时解码
    public static final String encodedNameA = app.cleaner.core.StringDecoder.decode("");

    public static final String encodedNameB = app.cleaner.core.StringDecoder.decode("");

    public static final String encodedNameC = app.cleaner.core.StringDecoder.decode("");

    public static final String encodedNameD = app.cleaner.core.StringDecoder.decode("");

    public static final String encodedNameE = app.cleaner.core.StringDecoder.decode("");

    public static final String encodedNameF = app.cleaner.core.StringDecoder.decode("");

    public static final String encodedNameG = app.cleaner.core.StringDecoder.decode("");

    public static final String encodedNameH = app.cleaner.core.StringDecoder.decode("");

    public static final String encodedNameI = app.cleaner.core.StringDecoder.decode("");

    public static final String encodedNameJ = app.cleaner.core.StringDecoder.decode("");

    public static final String encodedNameK = app.cleaner.core.StringDecoder.decode("");

    public static final String encodedNameL = app.cleaner.core.StringDecoder.decode("");

    public static final String encodedNameM = app.cleaner.core.StringDecoder.decode("");

    public static final String encodedNameN = app.cleaner.core.StringDecoder.decode("");

    public static final String encodedNameO = app.cleaner.core.StringDecoder.decode("");

    public static final String encodedNameP = app.cleaner.core.StringDecoder.decode("");

    public static final String encodedNameQ = app.cleaner.core.StringDecoder.decode("");


	public static String lookupName(final int index)
	{
		switch (index)
        {
            case indexR:
                return app.cleaner.core.StringDecoder.decode("");
			case indexS:
				return app.cleaner.core.StringDecoder.decode("");
        }

		return "";
	}

	public static String lookupKey(final int index)
	{
		switch (index)
		{
            case indexS:
                return KeyTable.encodedNameI;
			case indexT:
				return encodedNameK;
			case indexU:
				return encodedNameJ;
			case indexV:
				return encodedNameD;
			case indexW:
				return encodedNameF;
			default:
				return encodedNameB;
		}
	}

}
