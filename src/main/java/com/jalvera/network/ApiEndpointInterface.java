package com.jalvera.network;

import com.jalvera.model.TranslaterBean;

import hd.b_2;

import jd.f_2;
import jd.t_2;
import jd.y_2;

/**
 * Translation endpoints. Both calls yield a TranslaterBean, so any response either call gets must
 * fit that one model.
 */
public interface ApiEndpointInterface {

    @f_2("api/v1.5/tr.json/translate")
    b_2<TranslaterBean> translateWord(@t_2("key") String key, @t_2("text") String text, @t_2("lang") String lang, @t_2("format") String format, @t_2("options") String options);

    @f_2
    b_2<TranslaterBean> customUrlTranslate(@y_2 String url);

}
