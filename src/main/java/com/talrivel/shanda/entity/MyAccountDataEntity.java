/*
 * Bundles the two replies the account screen needs, the balance reply and one history page, with
 * the page number into one holder that is built once through the constructor and then only read.
 * The nested balance reply has getters only, so its success, message and balance read as false,
 * null and 0.0 when never set.
 */
package com.talrivel.shanda.entity;

/**
 * The account screen's data: the balance reply and one page of the balance history, with the page
 * that was asked for.
 */
public class MyAccountDataEntity {

    private final AccountEntity myAccountEntity;
    private final MyAccountListEntity myAccountListEntity;
    /**
     * Stored as given; no range is enforced here against getPages() of the list it travels with.
     */
    private final int currentPage;

    public MyAccountDataEntity(AccountEntity myAccountEntity, MyAccountListEntity myAccountListEntity, int currentPage) {
        this.myAccountEntity = myAccountEntity;
        this.myAccountListEntity = myAccountListEntity;
        this.currentPage = currentPage;
    }

    public AccountEntity getMyAccountEntity() {
        return myAccountEntity;
    }

    public MyAccountListEntity getMyAccountListEntity() {
        return myAccountListEntity;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * The balance reply.
     */
    public static class AccountEntity {
        private boolean success;
        private String message;
        private EntityBean entity;

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }

        public EntityBean getEntity() {
            return entity;
        }

        public static class EntityBean {
            private double balance;

            public double getBalance() {
                return balance;
            }
        }
    }
}
