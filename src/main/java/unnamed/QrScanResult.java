package unnamed;

/** Outcome of a QR scan: status code, message and the decoded text. */
public class QrScanResult {
    private String scanResult;
    private String resultStr;
    private String resultContent;

    public String getScanResult() { return scanResult; }
    public void setScanResult(String scanResult) { this.scanResult = scanResult; }
    public String getResultStr() { return resultStr; }
    public void setResultStr(String resultStr) { this.resultStr = resultStr; }
    public String getResultContent() { return resultContent; }
    public void setResultContent(String resultContent) { this.resultContent = resultContent; }
}
