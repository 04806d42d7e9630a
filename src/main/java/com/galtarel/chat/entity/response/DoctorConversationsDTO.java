/*
 * Groups a list of ConsultationDTO entries with two int message totals, one per type, into a
 * single result object.
 */
package com.galtarel.chat.entity.response;

import java.util.List;

public class DoctorConversationsDTO {
    /**
     * Null until setDoctorConversationsDTOList is called. The getter hands back this same list, so
     * any change a caller makes to it also shows up here.
     */
    private List<ConsultationDTO> doctorConversationsDTOList;
    /**
     * Both totals are primitive ints, so an unset total reads as 0, never null.
     */
    private int typeOneMsgSumNum;
    private int typeTwoMsgSumNum;


    public List<ConsultationDTO> getDoctorConversationsDTOList() {
        return doctorConversationsDTOList;
    }

    public int getTypeOneMsgSumNum() {
        return typeOneMsgSumNum;
    }

    public int getTypeTwoMsgSumNum() {
        return typeTwoMsgSumNum;
    }

    public void setDoctorConversationsDTOList(List<ConsultationDTO> doctorConversationsDTOList) {
        this.doctorConversationsDTOList = doctorConversationsDTOList;
    }

    public void setTypeOneMsgSumNum(int typeOneMsgSumNum) {
        this.typeOneMsgSumNum = typeOneMsgSumNum;
    }

    public void setTypeTwoMsgSumNum(int typeTwoMsgSumNum) {
        this.typeTwoMsgSumNum = typeTwoMsgSumNum;
    }
}
