/*
 * Groups two lists of FunctionDTO entries. Both getters return the stored list itself, so edits
 * through them change this object, and each list is null until it is set.
 */
package com.galtarel.chat.entity.response;

import java.util.List;

public class PatientMessageFunctionDTO {
    private List<FunctionDTO> functions;
    private List<FunctionDTO> quickFunctions;

    public List<FunctionDTO> getFunctions() {
        return this.functions;
    }

    public List<FunctionDTO> getQuickFunctions() {
        return this.quickFunctions;
    }

    public void setFunctions(List<FunctionDTO> functions) {
        this.functions = functions;
    }

    public void setQuickFunctions(List<FunctionDTO> quickFunctions) {
        this.quickFunctions = quickFunctions;
    }
}
