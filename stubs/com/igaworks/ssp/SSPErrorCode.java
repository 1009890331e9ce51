// Stand-in for IGAWorks SSP SDK (IgawSSP) (com.igaworks.ssp.SSPErrorCode): why a load failed.
package com.igaworks.ssp;

public class SSPErrorCode {
    private final String message;

    public SSPErrorCode(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
