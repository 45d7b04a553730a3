/*
 * Configures and submits a job that reads student averages from a MySQL table, buckets them in the
 * mapper, and writes band counts to another table through the reducer. Two optional arguments
 * replace the default JDBC driver class and URL. Both the select and the insert bind columns by
 * position, so the record classes must keep the field order given in the column arrays.
 */
package com.david.test;

import org.apache.hadoop.conf.Configured;
import org.apache.hadoop.io.LongWritable;
import org.apache.hadoop.io.NullWritable;
import org.apache.hadoop.mapred.JobClient;
import org.apache.hadoop.mapred.JobConf;
import org.apache.hadoop.mapred.lib.db.DBConfiguration;
import org.apache.hadoop.mapred.lib.db.DBInputFormat;
import org.apache.hadoop.mapred.lib.db.DBOutputFormat;
import org.apache.hadoop.util.Tool;
import org.apache.hadoop.util.ToolRunner;

public class DBRunner extends Configured implements Tool{

    private static final String DB_URL = "jdbc:mysql://127.0.0.1:3306/hadoop";
    private static final String DRIVER_CLASS = "com.mysql.jdbc.Driver";

    private static final String[] StudentsAveFieldNames = { "studentId", "aveScore" };
    private static final String[] StudentsScoreCountFieldNames = { "score", "count" };

    public int run(String[] args) throws Exception {
        String driverClassName = DRIVER_CLASS;
        String url = DB_URL;

        // Both defaults are replaced only when at least two arguments remain; a single argument is
        // ignored.
        if (args.length > 1) {
            driverClassName = args[0];
            url = args[1];
        }

        JobConf job = new JobConf(this.getConf(), DBRunner.class);
        job.setJobName("DB Job");
        job.setMapperClass(DBMapper.class);

        job.setReducerClass(DBReducer.class);

        // Stores the driver, URL and credentials in the job configuration, where the database
        // input and output formats read them.
        DBConfiguration.configureDB(job,
                driverClassName,
                url, "root","<db-password>");

        // Selects studentId and aveScore from StudentAveScore with no condition, ordered by
        // studentId.
        DBInputFormat.setInput(
                job, StudentAverageRecord.class,
  "StudentAveScore",
                null,
                "studentId",
                StudentsAveFieldNames);
        // Inserts into ScoreCount using the column order that StudentScoreCountRecord binds.
        DBOutputFormat.setOutput(
                job,
                "ScoreCount",
                StudentsScoreCountFieldNames);
        // The map output types differ from the job's final types, so both pairs are declared.
        job.setMapOutputKeyClass(LongWritable.class);
        job.setMapOutputValueClass(LongWritable.class);
        
        job.setOutputKeyClass(StudentScoreCountRecord.class);
        job.setOutputValueClass(NullWritable.class);

        // Blocks until the job ends and throws if it fails, so reaching the return means success.
        JobClient.runJob(job);

        return 0;
    }

    public static void main(String[] args) throws Exception {
        // ToolRunner applies generic Hadoop options to the configuration before run receives the
        // remaining arguments.
        int ret = ToolRunner.run(new DBRunner(), args);
        System.exit(ret);
    }

}
