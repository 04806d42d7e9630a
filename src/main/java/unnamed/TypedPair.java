package unnamed;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public class TypedPair {
    private AsymmetricKeyParameter first;
    private AsymmetricKeyParameter second;

    public TypedPair(AsymmetricKeyParameter first, AsymmetricKeyParameter second)
    {
        this.first = first;
        this.second = second;
    }

    /**
     * Casts each argument to AsymmetricKeyParameter. An argument that is not an AsymmetricKeyParameter throws ClassCastException, while
     * null passes through.
     */
    public TypedPair(CipherParameters first, CipherParameters second)
    {
        this.first = (AsymmetricKeyParameter)first;
        this.second = (AsymmetricKeyParameter)second;
    }

    public AsymmetricKeyParameter getSecond()
    {
        return second;
    }

    public AsymmetricKeyParameter getFirst()
    {
        return first;
    }
}
