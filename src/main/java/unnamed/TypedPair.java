package unnamed;

public class TypedPair {
    private iv0 first;
    private iv0 second;

    public TypedPair(iv0 first, iv0 second)
    {
        this.first = first;
        this.second = second;
    }

    /**
     * Casts each argument to iv0. An argument that is not an iv0 throws ClassCastException, while
     * null passes through.
     */
    public TypedPair(hm0 first, hm0 second)
    {
        this.first = (iv0)first;
        this.second = (iv0)second;
    }

    public iv0 getSecond()
    {
        return second;
    }

    public iv0 getFirst()
    {
        return first;
    }
}
