CREATE TABLE IF NOT EXISTS scheduled (
    id INT AUTO_INCREMENT PRIMARY KEY,
    class_name VARCHAR(255),
    metho_name VARCHAR(255),
    cron VARCHAR(255),
    sync INT,
    time BIGINT
);
