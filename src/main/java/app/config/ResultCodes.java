package app.config;

public class ResultCodes
{
    public static final int codeA = 10001;

	public static final int codeB = 10002;

    public static final int codeC = 10003;

	public static final int codeD = 10004;

	public static final int codeE = 10006;

    public static final int codeF = 10007;

    public static final int codeG = 10008;

    public static final int codeH = 10009;
}
