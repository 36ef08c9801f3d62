package com.wellevio.wifi.connectivity;

public class LoggerResult {
    private String result;
    private String logOffUrl;
    private String msg;

    /**
     * msg always starts empty and toString leaves it out.
     */
    public LoggerResult(String result, String logOffUrl){
        this.result = result;
        this.logOffUrl = logOffUrl;
        msg = "";
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{Result: " + this.result + ", LogOff:" + this.logOffUrl + "}";
    }
}
