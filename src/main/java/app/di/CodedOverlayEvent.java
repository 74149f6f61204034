package app.di;

/** Ads-SDK internal, reached by no screen: an overlay event with its code and value. */
public class tr1 extends fs1 {
    public int a;
    public String b;
}
