-- The tables DBRunner reads (StudentAveScore) and writes (ScoreCount).
CREATE DATABASE IF NOT EXISTS hadoop;
USE hadoop;
CREATE TABLE IF NOT EXISTS StudentAveScore (
    studentId BIGINT NOT NULL PRIMARY KEY,
    aveScore BIGINT NOT NULL
);
CREATE TABLE IF NOT EXISTS ScoreCount (
    score BIGINT NOT NULL,
    count BIGINT NOT NULL
);
