package unnamed;

/** SDK identity document area. */
public enum AreaCode {
    SF, WZ, JL, JI, JG, GA, SG, HK, QT, HZ, SB, XJ
}
