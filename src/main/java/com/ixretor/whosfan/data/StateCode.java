package com.ixretor.whosfan.data;

/**
 * Text codes; IxretorBaseResponse.isSuccess matches SUCCESS exactly, case included.
 */
public interface StateCode {
    String SUCCESS = "SUCCESS";
    String FAIL = "FAIL";

    /**
     * Each group extends StateCode, so SUCCESS and FAIL are reachable through every group too.
     */
    interface AuthAlbum extends StateCode {
        String HT_CC_101 = "HT_CC_101"; // 정상
        String HT_CC_702 = "HT_CC_702"; // 조회 실패 (알 수 없는 에러)
        String HT_CC_901 = "HT_CC_901"; // 비로그인
        String HT_CC_902 = "HT_CC_902"; // 조회 실패 (통신 장애오류)

        String HT_CC_603 = "HT_CC_603"; // 아티스트와 팬의 관계성까지는 조회는 성공했지만, 관계가 없는 일반회원이거나 해당 아티스트가 없는 경우
        String HT_CC_604 = "HT_CC_604"; // HT_CC_603 이면서 추가 약물 정보표시 (탈퇴유저, 성인유저, 나이제한 등)

        String HT_CC_602 = "HT_CC_602"; // 처리 중인 데이터가 있음 (정상 유저처리 불가)
        String HT_CC_701 = "HT_CC_701"; // UNDEFINED_ERROR
    }

    /**
     * Constant names differ from their values: BLACK_USER holds "USER_BLACK", NEED_JOIN holds
     * "JOIN_NEED".
     */
    interface Login extends StateCode {
        String BLACK_USER = "USER_BLACK";

        String NEED_JOIN = "JOIN_NEED";

        String WITHDRAW_STANDBY = "WITHDRAW_STANDBY";

    }

    interface Join extends StateCode {
        /**
         * Same value as Subscribe.EMAIL_DUPLICATE; the text alone cannot tell the two apart.
         */
        String EMAIL_DUPLICATE = "EMAIL_DUPLICATE";

        String JOIN_DUPLICATE = "JOIN_DUPLICATE";

    }

    interface Recommend extends StateCode {
        String INVALID_CODE = "RECOMMENDER_CODE_INVALID";

        String DUPLICATE = "DUPLICATE";

    }

    interface ChangeNickName extends StateCode {
        String PROHIBIT_NICKNAME = "NICKNAME_DENY";

    }

    interface Comment extends StateCode {
        /**
         * Same value as Write.BALANCE_INSUFFICIENT.
         */
        String BALANCE_INSUFFICIENT = "BALANCE_INSUFFICIENT";

    }

    interface Follow extends StateCode {
        String FOLLOWER_DUPLICATE = "FOLLOWER_DUPLICATE";
        String FOLLOWER_MAX = "FOLLOWER_MAX";

    }

    interface Event extends StateCode {
        String OVERLAP = "OVERLAP"; // 이미 응모 기록이 있음.
        String DATE_FAIL = "DATE_FAIL"; // 응모시간 아님(이벤트 날짜 범위 외부)
        String PHONE_NONE = "PHONE_NONE"; // 전화번호 정보 없음
        String NATION_NONE = "NATION_NONE"; // 국가 정보 없음
        String EMAIL_NONE = "EMAIL_NONE"; // 이메일 정보 없음

    }

    interface Subscribe extends StateCode {
        String NEW = "NEW";
        String CREDIT_POSSIBLE = "CREDIT_POSSIBLE"; // 회원정보 설정 후 사용자 정산 가능
        String EMAIL_DUPLICATE = "EMAIL_DUPLICATE"; // 시스템 이메일 중복-예외처리
    }

    interface Write extends StateCode {
        String BALANCE_INSUFFICIENT = "BALANCE_INSUFFICIENT"; // 쓰기 - 크레딧 부족
    }

    interface Content extends StateCode {
        String GEO_BLOCK = "GEO_BLOCK"; // 지역 차단
    }
}
