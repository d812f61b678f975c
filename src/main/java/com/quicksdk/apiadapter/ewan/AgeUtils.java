/*
 * Gives the whole years between a yyyyMMdd birth date and today, counted by Period. A birthday
 * that is still a day away leaves the count one lower. Text that BASIC_ISO_DATE cannot parse, such
 * as 2000-01-01, gives 0.
 */
package com.quicksdk.apiadapter.ewan;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/**
 * 根据出生日期计算年龄
 */
public class AgeUtils {

    /**
     * @param birthTime 出生日期, yyyyMMdd
     * @return 到今天为止的整岁; 无法解析时返回0
     */
    public static int getAgeFromBirthTime(String birthTime) {
        try {
            LocalDate birthday = LocalDate.parse(birthTime, DateTimeFormatter.BASIC_ISO_DATE);
            return Period.between(birthday, LocalDate.now()).getYears();
        } catch (DateTimeParseException e) {
            return 0;
        }
    }
}
