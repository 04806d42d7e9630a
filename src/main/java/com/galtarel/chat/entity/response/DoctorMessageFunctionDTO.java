/*
 * Holds two separate lists of FunctionDTO: the full function list and the quick functions. Each is
 * null until set and is returned as the same list reference that was stored.
 */
package com.galtarel.chat.entity.response;

import java.util.List;

public class DoctorMessageFunctionDTO {
    private List<FunctionDTO> functions;
    private List<FunctionDTO> quickFunctions;

    public List<FunctionDTO> getFunctions() {
        return functions;
    }

    public List<FunctionDTO> getQuickFunctions() {
        return quickFunctions;
    }

    public void setFunctions(List<FunctionDTO> functions) {
        this.functions = functions;
    }

    public void setQuickFunctions(List<FunctionDTO> quickFunctions) {
        this.quickFunctions = quickFunctions;
    }
}
