package com.ixretor.whosfan.star;

import com.ixretor.whosfan.data.star.Star;

/**
 * 검색 결과 끝에 붙는 최애 추가 아이템.
 */
public class AddStarItem extends Star {
}
