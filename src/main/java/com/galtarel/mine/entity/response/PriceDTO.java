/*
 * Mutable holder for a price setup: an int configStatus, a patientCounselService flag and a nested
 * PriceConfigBean that holds a priceRange string and a list of PriceDTOListBean entries, each with
 * a price, a message and two Integer markers. Data moves only through getters and setters, from
 * the outer object down to the list entries.
 */
package com.galtarel.mine.entity.response;

import java.util.List;

public class PriceDTO {
    private int configStatus;

    private boolean patientCounselService;

    /**
     * Both this and its list can be null until set, so reaching an entry needs two null checks.
     */
    private PriceConfigBean priceConfig;

    public int getConfigStatus() {
        return configStatus;
    }

    public PriceConfigBean getPriceConfig() {
        return priceConfig;
    }

    public boolean isPatientCounselService() {
        return patientCounselService;
    }

    public void setConfigStatus(int configStatus) {
        this.configStatus = configStatus;
    }

    public void setPatientCounselService(boolean patientCounselService) {
        this.patientCounselService = patientCounselService;
    }

    public void setPriceConfig(PriceConfigBean priceConfig) {
        this.priceConfig = priceConfig;
    }

    public static class PriceConfigBean {
        private List<PriceDTOListBean> priceDTOList;

        private String priceRange;

        public List<PriceDTOListBean> getPriceDTOList() {
            return priceDTOList;
        }

        public String getPriceRange() {
            return priceRange;
        }

        public void setPriceDTOList(List<PriceDTOListBean> priceDTOList) {
            this.priceDTOList = priceDTOList;
        }

        public void setPriceRange(String priceRange) {
            this.priceRange = priceRange;
        }

        public static class PriceDTOListBean {
            /**
             * Kept as text, not a number, so any arithmetic needs parsing first.
             */
            private String price;

            private String priceMessage;

            /**
             * Stored as Integer but read and written as int: the setter boxes the value and the
             * getter unboxes it, so getDefaultPrice and getIsTick work only after a value has been
             * stored.
             */
            private Integer defaultPrice;

            private Integer isTick;

            public int getDefaultPrice() {
                return defaultPrice;
            }

            public int getIsTick() {
                return isTick;
            }

            public String getPrice() {
                return price;
            }

            public String getPriceMessage() {
                return priceMessage;
            }

            public void setDefaultPrice(int defaultPrice) {
                this.defaultPrice = defaultPrice;
            }

            public void setIsTick(int isTick) {
                this.isTick = isTick;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setPriceMessage(String priceMessage) {
                this.priceMessage = priceMessage;
            }
        }
    }
}
