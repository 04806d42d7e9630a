package unnamed;

/** Result of an SDK operation: one code and message pair under both of its callers' names. */
public class OperationResult {
    private String code;
    private String message;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getErrCode() { return code; }
    public void setErrCode(String code) { this.code = code; }
    public String getErrMsg() { return message; }
    public void setErrMsg(String message) { this.message = message; }
}
