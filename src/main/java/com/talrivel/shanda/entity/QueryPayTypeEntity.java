package com.talrivel.shanda.entity;

/**
 * 支付方式: only named by SubmitOrderContract.View.showPayType, which no request fills.
 */
public class QueryPayTypeEntity {
}
