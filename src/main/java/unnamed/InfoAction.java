package unnamed;

/** SDK user information operation. */
public enum InfoAction {
    GET_INFO, REGISTER, REGISTER_BACKINFO
}
