#!/usr/bin/env bash
# Gives this machine the database DBRunner uses: installs Debian's mariadb-server when missing,
# starts mariadbd on its own data folder and localhost port, sets root's password to the one
# DBRunner uses and loads the schema. Safe to run again.
set -euo pipefail
cd "$(dirname "$0")"
DATA=/tmp/hadoop-db
PORT=3307
SOCK=$DATA/mysqld.sock

if ! command -v mariadbd >/dev/null; then
    apt-get update -q
    DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
fi
if [ ! -d "$DATA/mysql" ]; then
    mariadb-install-db --user=root --datadir="$DATA" --auth-root-authentication-method=socket >/dev/null
fi
if ! mariadb-admin --socket="$SOCK" ping >/dev/null 2>&1; then
    mariadbd --user=root --datadir="$DATA" --socket="$SOCK" --port=$PORT --bind-address=127.0.0.1 \
        --pid-file="$DATA/mysqld.pid" --log-error="$DATA/error.log" >/dev/null 2>&1 &
    for _ in $(seq 60); do
        mariadb-admin --socket="$SOCK" ping >/dev/null 2>&1 && break
        sleep 1
    done
fi
mariadb --socket="$SOCK" -uroot <<'SQL'
ALTER USER 'root'@'localhost' IDENTIFIED VIA unix_socket OR mysql_native_password USING PASSWORD('<db-password>');
SQL
mariadb --socket="$SOCK" -uroot < src/main/resources/schema.sql
echo "MariaDB is up on 127.0.0.1:$PORT (database hadoop)"
