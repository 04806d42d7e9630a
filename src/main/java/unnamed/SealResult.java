package unnamed;

/** Outcome of the SDK's seal screen: status code ("0x00000000" success), message and the image (base64). */
public class SealResult {
    private String statusCode;
    private String statusMessage;
    private String resultData;

    public String getStatusCode() { return statusCode; }
    public void setStatusCode(String statusCode) { this.statusCode = statusCode; }
    public String getStatusMessage() { return statusMessage; }
    public void setStatusMessage(String statusMessage) { this.statusMessage = statusMessage; }
    public String getResultData() { return resultData; }
    public void setResultData(String resultData) { this.resultData = resultData; }
}
